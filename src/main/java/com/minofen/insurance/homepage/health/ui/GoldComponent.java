/*
 * Shows a gold summary card: an amount, a title split around a placeholder, a count of remaining
 * tasks, a button label and an optional expiry bubble. Construction inflates and binds the layout,
 * sends taps to the gold page and renders the cached response for the current account. refresh
 * always requests fresh data through fetchGold, which renders it and saves it under the same
 * account id. showGold does all the rendering; once it has a banner, it replaces the tap handler
 * so that taps open the banner's CMS resource and log its material code.
 */
package com.minofen.insurance.homepage.health.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.minofen.base.AppLogger;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.SpHelper;
import com.minofen.insurance.R;
import com.minofen.insurance.encouragegold.EncourageGoldApi;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.cms.CmsResourceBean;
import com.minofen.user.manager.LoginManager;
import com.minofen.user.manager.UserManager;

import java.io.Serializable;
import java.math.BigDecimal;

public class GoldComponent extends LinearLayout {

  private final String cacheKey = "Home_Health_Gold_Cache_Key";

  @BindView(R.id.gold_disappear) AppCompatImageView expireBubble;
  @BindView(R.id.money_text) TextView moneyText;
  @BindView(R.id.suffix_text) TextView suffixText;
  @BindView(R.id.prefix_text) TextView prefixText;
  @BindView(R.id.task_number_before) TextView taskBeforeText;
  @BindView(R.id.task_number) TextView taskNumberText;
  @BindView(R.id.task_number_after) TextView taskAfterText;
  @BindView(R.id.button_item) TextView butttonItem;

  public GoldComponent(Context context) {
    this(context, null);
  }

  public GoldComponent(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public GoldComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  public void initView() {
    setOrientation(LinearLayout.VERTICAL);
    inflate(getContext(), R.layout.health_gold_layout, this);
    ButterKnife.bind(this);

    // Until showGold renders a banner, a tap opens the fixed gold route; showGold later swaps this
    // listener out.
    setOnClickListener(
        view -> {
          openGoldPage(view);
        });

    loadCache();
  }

  private void openGoldPage(View view) {
    LoginManager.launchRoute(getContext(), "zaapp://homepage.encourage.gold", null, null);
  }

  public void loadCache() {
    // The current account id is passed with the key on both read and write, so after an account
    // switch the lookup uses the new id.
    HealthGoldResponse cacheResponse =
        SpHelper.getObject(UserManager.getInstance().getAccountId(), cacheKey, HealthGoldResponse.class);
    showGold(cacheResponse);
  }

  public void fetchGold() {
    EncourageGoldApi goldApi = new EncourageGoldApi();
    goldApi.getHealthGold(
        new DataCallback() {
          @Override
          public void onDataBack(int requestCode, Object obj) {
            // Any other result, and onNoData too, leaves what is on screen unchanged and does not
            // touch the cache.
            if (obj instanceof HealthGoldResponse) {
              HealthGoldResponse response = (HealthGoldResponse) obj;
              showGold(response);
              SpHelper.putObject(UserManager.getInstance().getAccountId(), cacheKey, obj);
            }
          }

          @Override
          public void onNoData(int statueCode, ResponseBase response) {}
        });
  }

  @SuppressLint("SetTextI18n")
  private void showGold(HealthGoldResponse response) {
    // With no banner, rendering is skipped entirely, so the previous content and tap handler stay.
    if (response == null
        || response.result == null
        || response.result.banner == null) return;
    HealthGoldResult result = response.result;
    HealthGoldBean goldBean = result.banner;
    if (result.hasExpireBubble) {
      expireBubble.setVisibility(VISIBLE);
    } else {
      expireBubble.setVisibility(GONE);
    }

    BigDecimal hundred = new BigDecimal(100);
    // money is in hundredths and this division is exact; 1234 shows as "12.34", 150 as "1.5" and
    // 100 as "1", since trailing zeros are not kept.
    moneyText.setText(BigDecimal.valueOf(result.getMoney()).divide(hundred).toString());
    String prefix = extractPrefix(goldBean.title);
    String suffix = extractSuffix(goldBean.title);
    if (TextUtils.isEmpty(prefix)) {
      prefixText.setVisibility(View.GONE);
    } else {
      prefixText.setVisibility(View.VISIBLE);
      prefixText.setText(prefix);
    }

    if (TextUtils.isEmpty(suffix)) {
      suffixText.setVisibility(View.GONE);
    } else {
      suffixText.setVisibility(View.VISIBLE);
      suffixText.setText(suffix);
    }

    // getTask is pending minus finished, so 5 and 2 show 3; a difference of 0 or less hides the
    // number.
    if (result.getTask() > 0) {
      taskNumberText.setVisibility(VISIBLE);
      taskNumberText.setText(result.getTask() + "");
    } else {
      taskNumberText.setVisibility(GONE);
    }

    // The material description wraps the task count the same way: its text before %s goes ahead of
    // the number and the rest goes after it.
    taskBeforeText.setText(extractPrefix(goldBean.getMaterialDesc()));
    taskAfterText.setText(extractSuffix(goldBean.getMaterialDesc()));

    butttonItem.setText(goldBean.btnText);

    // Replaces the gold-page listener set in initView.
    setOnClickListener(view -> onBannerClick(goldBean, view));
  }

  private void onBannerClick(HealthGoldBean data, View view) {
    CmsNavigator.getInstance().jumpResource(getContext(), data);
    AppLogger.getInstance().logTrace(data.getMaterialCode());
  }

  /**
   * fromCache is ignored, so every call fetches.
   */
  public void refresh(boolean fromCache) {
    fetchGold();
  }

  /**
   * Returns the text before the first "%s", or null when the input is null, empty or has no
   * placeholder; for "Earn %s today" it returns "Earn ".
   */
  private String extractPrefix(String part) {
    String showString = null;
    if (!TextUtils.isEmpty(part)) {
      int index = part.indexOf("%s");
      if (index < 0) {
        showString = null;
      } else {
        showString = part.substring(0, index);
      }
    }
    return showString;
  }

  /**
   * Returns the text after the first "%s", skipping its two characters. It returns the whole input
   * when there is no placeholder and null for null or empty input; "Earn %s today" gives " today".
   */
  private String extractSuffix(String part) {
    String showString = null;
    if (!TextUtils.isEmpty(part)) {
      int index = part.indexOf("%s");
      if (index < 0) {
        showString = part;
      } else {
        showString = part.substring(index + 2);
      }
    }
    return showString;
  }

  public static class HealthGoldResponse extends ResponseBase {
    HealthGoldResult result;
  }

  public static class HealthGoldResult implements Serializable {
    boolean hasExpireBubble;
    // 金额,单位分
    int money;
    // 任务总数
    int dayPendingTaskNum;
    // 完成任务数
    int dayFinishedTaskNum;
    HealthGoldBean banner;

    int getMoney() {
      return money;
    }

    /**
     * Remaining tasks; this goes negative if finished exceeds pending.
     */
    int getTask() {
      return dayPendingTaskNum - dayFinishedTaskNum;
    }
  }

  public static class HealthGoldBean extends CmsResourceBean.DataBean implements Serializable {
    String title;
    String btnText;
  }
}
