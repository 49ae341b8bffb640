/*
 * Lists the one-yuan products as image-only rows and opens a product web page when a row is
 * tapped. loadProducts asks the native data service for the list, hides the error view and shows
 * progress. The answer arrives as event 2005 in eventCallback. A non-empty answer is stored in the
 * shared data cache, while an empty or failed answer falls back to the cached list. ProductAdapter
 * shows a cached bitmap for each row or starts a download, then redraws when the download
 * finishes. Tapping the error view calls loadProducts again.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.Product;

import java.util.ArrayList;
import java.util.List;

@LogPageName( name="YiYuanProductListFragment")
public class YiYuanProductListFragment extends FragmentBaseAll implements View.OnClickListener
{
	private ListView listView;
	private ProductAdapter adapter;
	/**
	 * Starts empty but is replaced by whatever event 2005 or the cache supplies, and that may be
	 * null.
	 */
	private List<Product> products = new ArrayList<Product>();
	private View emptyView;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		setActionBarTitle(this.getResources().getString(R.string.title_yiyuan_product));
		 ActionBarPanel.BasePanelAdapter leftAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
		 leftAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
		 setActionBarPanel(leftAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener()
		 {
			@Override
			public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter baseAdapter, View view, int position)
			{
				getActivity().finish();
			}
		 });
	}
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// Reuses the view built by the base class, so the list and error views must exist in the
		// layout the base class inflates.
		View view = super.onCreateView(inflater, container, savedInstanceState);
		initViews(view);
		return view;
	}
	
	private void initViews(View view)
	{
		listView = (ListView) view.findViewById(R.id.pc_container);
		// Turns off the overscroll effect at the ends of the list.
		listView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
		adapter = new ProductAdapter(getActivity());
		// The adapter also serves as the click handler, so a tap reads the same list the rows were
		// drawn from.
		listView.setOnItemClickListener(adapter);
		listView.setAdapter(adapter);
		emptyView = view.findViewById(R.id.pc_net_work_error);
		// Makes the error view a retry button; onClick calls loadProducts again.
		emptyView.setOnClickListener(YiYuanProductListFragment.this);
	}
	
	public void onResume()
	{
		super.onResume();
		AppLog.log("ProductCenter loadDataResume");
		loadProducts();
	}
	
	private void loadProducts()
	{
		// The request is asynchronous; the error view and progress below are updated right away,
		// before any reply arrives.
		getModuleDataServiceMgrNative().getYiYuanProductList();
		emptyView.setVisibility(View.GONE);
		showProgress(true);
	}
	
	@Override
	public boolean eventCallback(int eventID, Object eventTag, int result,
			String msg, Object obj)
	{
		AppLog.log("yiyuan product" + result + "/" + msg);
		switch(eventID)
		{
			// product list loaded; falls back to the cached list when empty or failed
			case 2005:
				// Progress is cleared only for this event, unlike the other list screen, which
				// clears it for every event.
				showProgress(false);
				if(result == 0)
				{
					emptyView.setVisibility(View.GONE);
					products = (List<Product>)obj;
					// Example: with result 0 and an empty list, the cached list is used; a list of
					// 3 items replaces the cache entry and is shown.
					if(products == null || products.size() < 1)
						products = (List<Product>)AppGlobals.dataCache.get(AppGlobals.cacheGroup, AppGlobals.yiyuanProductKey);
					else
						AppGlobals.dataCache.put(AppGlobals.cacheGroup, AppGlobals.yiyuanProductKey, products);
					// No live data and no cached data: if the list shows no rows, the error view
					// appears; otherwise the message is shown and the old rows remain.
					if(products == null || products.size() < 1)
					{
						if(adapter == null || adapter.getCount() == 0)
						{
							adapter.setProducts(null);
							adapter.notifyDataSetChanged();
							emptyView.setVisibility(View.VISIBLE);
						}
						else
						{
							Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
							emptyView.setVisibility(View.GONE);
						}
					}
					else
					{
						adapter.setProducts(products);
						adapter.notifyDataSetChanged();
					}
				}
				else
				{
					// On failure the cache is the only source, and fresh data is never written to
					// it from this branch.
					products = (List<Product>)AppGlobals.dataCache.get(AppGlobals.cacheGroup, AppGlobals.yiyuanProductKey);
					if(products == null || products.size() < 1)
					{	
						if(adapter == null || adapter.getCount() == 0)
						{
							adapter.setProducts(null);
							adapter.notifyDataSetChanged();
							emptyView.setVisibility(View.VISIBLE);
						}
						else
						{
							Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
							emptyView.setVisibility(View.GONE);
						}
					}
					else
					{
						adapter.setProducts(products);
						adapter.notifyDataSetChanged();
					}
				}
				// Returns true for event 2005, so the base class never sees it.
				return true;
		}
		return super.eventCallback(eventID, eventTag, result, msg, obj);
	}

	
	private class ProductAdapter extends BaseAdapter implements AdapterView.OnItemClickListener, ImageManager.ImageDownloadCallback
	{
		private List<Product> products;
		private LayoutInflater inflater;
		private Activity activity;
		private Resources resources;
		private ImageManager imageManager;

		public ProductAdapter(Activity activity)
		{
			this.activity = activity;
			this.resources = activity.getResources();
			inflater = LayoutInflater.from(activity);
			imageManager = ImageManager.getInstance();
			imageManager.init(activity);
		}
		
		public void setProducts(List<Product> products)
		{
			this.products = products;
		}
		
		@Override
		public int getCount()
		{
			return (products != null) ? products.size() : 0;
		}

		@Override
		public Object getItem(int position)
		{
			return (products != null) ? products.get(position) : null;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View view = null;
			// Returns null when no list is set; getCount is 0 then.
			if(products == null)
				return view;
			ViewHolder viewHolder = null;
			if(convertView == null)
			{
				convertView = inflater.inflate(R.layout.item_yiyuan_product, null);
				viewHolder = new ViewHolder();
				viewHolder.imageView = (ImageView)convertView.findViewById(R.id.yiyuan_product_item);
				convertView.setTag(viewHolder);
			}
			else
			{
				viewHolder = (ViewHolder)convertView.getTag();
			}
			Product item = products.get(position);
			if(item != null)
			{
				// Tags the image view with its URL, so the recycled view records which image it
				// was last asked to show.
				viewHolder.imageView.setTag(item.getImgUrl());
				// Shows the bitmap at once only if the image manager already holds it for this
				// URL.
				Drawable drawable = loadImageDrawable(item.getImgUrl());
				if(drawable != null)
				{
					viewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
					viewHolder.imageView.setImageDrawable(drawable);
				}
				else
				{
					viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER);
					viewHolder.imageView.setImageResource(R.drawable.img_unload_default);
					// Shows a centred placeholder and asks for the download with this adapter as
					// callback, so a finished download triggers another getView pass.
					startDownloadImage(item.getImgUrl(), viewHolder.imageView, this);
				}
			}
			else
			{
				viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER);
				viewHolder.imageView.setImageResource(R.drawable.img_unload_default);
			}
			return convertView;
		}

		@Override
		public void downloadCallback(String url, boolean isSuccess,
				Bitmap bitmap, Object extraData)
		{
			// A successful download redraws every row, so getView looks up the URL again and can
			// now find the bitmap.
			if(isSuccess)
			{
				notifyDataSetChanged();
			}
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long set)
		{
			// Reads the adapter's own list by the clicked position, which matches the drawn rows.
			Product product = products.get(position);
			String uri = product.getGoUrl();
			AppLog.log("Uri" + uri);
			// A product with no target URL ignores the tap.
			if(uri == null || uri.isEmpty())
				return;
			// Starts the web view through an implicit intent action, passing the product, its id,
			// the web type and the URL.
			Intent intent = new Intent("com.minofen.insurance.webview.product");
			intent.putExtra(AppConstants.KEY_WEB_TYPE, AppConstants.WEB_TYPE_PRODUCT);
			intent.putExtra(AppConstants.KEY_PRODUCT, product);
			intent.putExtra(AppConstants.KEY_PRODUCT_ID, product.getID());
			intent.putExtra("url", uri);
			activity.startActivity(intent);
		}
		
		public class ViewHolder
		{
			public ImageView imageView;
			public TextView  titleView;
			public TextView  subtitleView;
			public TextView  priceView;
			public TextView  oldPriceView;
		}
		
	}
	
	@Override
	public void onClick(View v)
	{
		// Only the error view is registered here, so only it triggers a reload.
		if(v.getId() == R.id.pc_net_work_error)
		{
			loadProducts();
		}
	}
	
	private Drawable loadImageDrawable(String url)
	{
		Drawable drawable = null;
		if(!StringUtils.isEmpty(url))
		{
			// Reads from the shared ImageManager instance; this method never downloads anything.
			Bitmap bitmap = ImageManager.getInstance().getBitmap(url);
			if(bitmap != null)
			{
				drawable = new BitmapDrawable(bitmap);
			}
		}
		return drawable;
	}
}
