/*
 * Lists CMS product items under a single header row: position 0 is always the header and position
 * n shows items.get(n - 1). Each product row shows an image, a name and a price split from the
 * item's price text into an amount and an instalment count. Tapping the image opens the item's
 * goToUrl with the user's account id appended; a user who is not logged in is first sent to a
 * login route and the URL opens only if that jump reports success.
 */
package com.minofen.finance.common.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumpCallback;
import com.minofen.base.manager.Router;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.finance.R;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProductAdapter extends RecyclerView.Adapter {

    private final LayoutInflater inflater;

    private List<CMSItem> items;

    private Context context;

    public ProductAdapter(Context context, List<CMSItem> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
    }

    /**
     * Appends the account id directly to goToUrl, so goToUrl must end where the id belongs; with
     * no user data or no account info the tap does nothing.
     */
    private void openAccountUrl(String goToUrl) {
        UserData data = UserManager.getInstance().getUserData();
        if (data != null && data.accountInfo != null) {
            Router router = new Router();
            router.navigate(context, goToUrl + data.getAccountId());
        }
    }

    public void setItems(List<CMSItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public boolean isHeaderPosition(int position) {
        return position == 0;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so a null list still yields 1 and shows just the header.
        return (null == items ? 1 : 1 + items.size());
    }

    @Override
    public int getItemViewType(int position) {

        // View type 0 is the header and 1 every product row; onCreateViewHolder switches on the
        // same two values.
        switch (position) {
            case 0:
                return 0;
            default:
                return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders fail this check and are left untouched.
        if (holder instanceof ProductViewHolder) {
            ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            // Minus one undoes the header offset, so position 1 reads items.get(0).
            final CMSItem item = items.get(position - 1);
            if (null != item) {
                // Both fields are cleared first because holders are recycled; without this a row
                // whose price text lacks a number would keep the previous row's values.
                productViewHolder.priceText.setText("");
                productViewHolder.stagesText.setText("");
                if (!TextUtils.isEmpty(item.getPrice())) {
                    // first number in the price text is the price, the second the number of instalments
                    ArrayList<String> integers = new ArrayList<>();
                    // Matches integers or decimals in order; for example a price text of
                    // "199.00/12" yields "199.00" and "12", giving priceText "199.00" and
                    // stagesText "× 12期".
                    Pattern compile = Pattern.compile("\\d+(\\.\\d+)?");
                    Matcher matcher = compile.matcher(item.getPrice());
                    while (matcher.find()) {
                        integers.add(matcher.group());
                    }

                    // When a number is missing, its field stays empty.
                    if (integers.size() > 0) {
                        productViewHolder.priceText.setText(integers.get(0));
                    }

                    if (integers.size() > 1) {
                        productViewHolder.stagesText.setText("× " + integers.get(1) + "期");
                    }
                }

                productViewHolder.nameText.setText(item.getName());

                // The placeholder is set before any load so a recycled view never shows the
                // previous product's image, and it stays when the image URL is empty.
                productViewHolder.image.setImageResource(R.drawable.default_net_img);
                if (!TextUtils.isEmpty(item.getImgUrl())) {
                    FrescoUtils.setImage(productViewHolder.image, item.imgUrl);
                }

                productViewHolder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Login state is read at tap time, not at bind time.
                        if (UserManager.getInstance().isLoggedIn()) {
                            openAccountUrl(item.goToUrl);
                        } else {
                            AppRouter router = new AppRouter();
                            // Only onSuccess is overridden, so if the login jump does not succeed
                            // no URL is opened.
                            router.navigate(context, "zaapp://zai.otplogin", null, -1, new JumpCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    super.onSuccess(data);
                                    openAccountUrl(item.goToUrl);
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new HeaderViewHolder(inflater.inflate(R.layout.msx_header_layout, parent, false));
                break;
            default:
                holder = new ProductViewHolder(inflater.inflate(R.layout.item_msx_product, parent, false));
                break;
        }
        return holder;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {

        private final BaseDraweeView image;
        private final TextView nameText;
        private final TextView priceText;
        private final TextView stagesText;

        public ProductViewHolder(View itemView) {
            super(itemView);

            image = (BaseDraweeView) itemView.findViewById(R.id.product_img);
            nameText = (TextView) itemView.findViewById(R.id.product_name);
            priceText = (TextView) itemView.findViewById(R.id.product_price);
            stagesText = (TextView) itemView.findViewById(R.id.product_stages);
        }
    }
}
