package com.minofen.policy.product.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.Gson;
import com.minofen.policy.R;
import com.minofen.policy.product.component.GuaranteeDialog;
import com.minofen.policy.product.component.bean.LiabilityItem;
import com.minofen.policy.product.component.bean.ProductCombinedDetail;
import com.minofen.policy.product.component.bean.ProductGuarenteeModal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A product's plans, as the goods info arrives from the server, pick the product whose liability
 * codes are the plan's base liabilities plus its selected extras.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductPlanCodeMatchTest {
    static final String GOODS = "{\"liCodePidAndGoodsIdMap\":{"
            + "\"A-B\":{\"packageId\":1,\"startingPrice\":\"10\"},"
            + "\"B-X-A\":{\"packageId\":2,\"startingPrice\":\"15\"}},"
            + "\"goodsPackageList\":[{\"planName\":\"basic\","
            + "\"liabilityList\":["
            + "{\"liabilityName\":\"accident\",\"liabilityCode\":\"A\",\"liabSymbol\":\"s1\",\"amount\":\"150000\"},"
            + "{\"liabilityName\":\"medical\",\"liabilityCode\":\"B\",\"liabSymbol\":\"s2\",\"amount\":\"5000\"}],"
            + "\"purchaseLiabilityList\":["
            + "{\"productId\":7,\"liabilityName\":\"extra\",\"liabilityCode\":\"X\",\"startPrice\":\"5\",\"amount\":\"20000\"}]}]}";

    ProductCombinedDetail plan() {
        ProductGoodInfoBean goods = new Gson().fromJson(GOODS, ProductGoodInfoBean.class);
        ProductGuarenteeModal modal = goods.getProductGuarenteeModal();
        return modal.getPlans().get(0);
    }

    @Test
    public void basePlanAndSelectedExtraMatchTheirProducts() {
        ProductCombinedDetail plan = plan();
        assertEquals(1L, plan.matchProductCode().packageId);

        plan.getExtraLiabilities().get(0).setSelected(true);
        assertEquals(2L, plan.matchProductCode().packageId);
    }

    @Test
    public void noProductHasTheCodesOfASubset() {
        ProductGoodInfoBean goods = new Gson().fromJson(GOODS.replace("\"A-B\"", "\"A\""), ProductGoodInfoBean.class);
        ProductCombinedDetail plan = goods.getProductGuarenteeModal().getPlans().get(0);
        assertNull(plan.matchProductCode());
    }

    /** Confirming the plan dialog while no product has the plan's codes keeps the dialog open. */
    @Test
    public void confirmingAPlanNoProductHasKeepsTheDialogOpen() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ProductGoodInfoBean goods = new Gson().fromJson(GOODS.replace("\"A-B\"", "\"A\""), ProductGoodInfoBean.class);
        GuaranteeDialog dialog = new GuaranteeDialog(activity, goods.getProductGuarenteeModal(), true, null);
        dialog.show();

        dialog.findViewById(R.id.pay_btn).performClick();

        assertTrue(dialog.isShowing());
    }

    @Test
    public void liabilitiesAreFoundBySymbolWithTheirAmountText() {
        LiabilityItem item = plan().findItem("s1");
        assertEquals("accident", item.getName());
        assertEquals("15万元", item.getValue());
        assertEquals("5000元", plan().findItem("s2").getValue());
    }
}
