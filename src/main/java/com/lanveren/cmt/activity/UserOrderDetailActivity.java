package com.lanveren.cmt.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.api.ApiClient;
import com.lanveren.cmt.model.ComboItem;
import com.lanveren.cmt.model.Order;
import com.lanveren.cmt.model.Transaction;
import com.lanveren.cmt.dialog.CommUtil;

import org.a.a.bc;
import org.a.a.c_2;
import org.a.a.f;
import org.a.a.i;
import org.a.a.k;
import org.a.a.u_2;

@k(a = R.layout.activity_user_order_detail)
public class UserOrderDetailActivity extends BaseFragmentActivity {

  @bc TextView titleText;
  @bc Button evaluateButton;
  @bc TextView shopNameText;
  @bc TextView dateText;
  @bc TextView carNoText;
  @bc TextView manualDiscountText;
  @bc LinearLayout orderItemsLayout;
  @bc TextView priceText;
  @bc TableLayout cardPayTable;
  @bc TextView rechargeAmountText;
  @bc LinearLayout packagesPayLayout;
  @bc LinearLayout comboPayLayout;
  @bc TextView discountedPriceText;

  @u_2 long orderId;

  @f ApiClient api;

  Order order;
  private final int requestCode = 1;
  boolean evaluated = false;

  Handler handler = new UserOrderDetailHandler(this);

  @c_2 void init() {
    api.getOrderDetail(handler, orderId);
    titleText.setText("订单详情");
  }

  @i void exit() {
    if (evaluated) setResult(RESULT_OK);
    finish();
  }

  @Override public void onBackPressed() {
    if (evaluated) setResult(RESULT_OK);
    finish();
  }

  @i void onEvaluateClicked() {
    if (order != null) {
      EvaluateShopActivity_.newBuilder(context)
          .shopName(order.getShopName()).userOrderId(order.getId())
          .startForResult(requestCode);
    }
  }

  void bindOrder(Order order) {
    this.order = order;
    shopNameText.setText(order.getShopName());
    dateText.setText(order.getDate());
    carNoText.setText(order.getCarNo());
    int margin = getResources().getDimensionPixelOffset(R.dimen.block_def);
    if (order.getItemCount() != 0 && order.getItems() != null) {
      LinearLayout.LayoutParams weightLP = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
      for (int i = 0; i < order.getItems().size(); i++) {
        Transaction transaction = (Transaction) order.getItems().get(i);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setPadding(margin, margin, margin, margin);
        TextView labelText = new TextView(context);
        labelText.setLayoutParams(weightLP);
        labelText.setText(transaction.getLabel());
        labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_small));
        labelText.setTextColor(getResources().getColor(R.color.txt_black));
        TextView amountText = new TextView(context);
        amountText.setText("¥" + transaction.getAmount());
        amountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_small));
        amountText.setTextColor(getResources().getColor(R.color.txt_black));
        layout.addView(labelText);
        layout.addView(amountText);
        orderItemsLayout.addView(layout);
      }
    }
    if (order.getManualDiscount() > 0) {
      manualDiscountText.setText("优惠" + order.getManualDiscount() + "元");
    }
    priceText.setText("总计：¥" + order.getTotal());
    if (order.getRechargeAmount() > 0) {
      rechargeAmountText.setText("¥" + order.getRechargeAmount());
      cardPayTable.setVisibility(View.VISIBLE);
    }
    if (order.getPackageCount() != 0 && order.getPackages() != null) {
      packagesPayLayout.setVisibility(View.VISIBLE);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, CommUtil.dipToPx(context, 1));
      params.setMargins(margin, 0, margin, 0);
      View line = new View(context);
      line.setLayoutParams(params);
      line.setBackgroundColor(getResources().getColor(R.color.divider_gray));
      comboPayLayout.addView(line);
      for (int i = 0; i < order.getPackages().size(); i++) {
        ComboItem comboItem = (ComboItem) order.getPackages().get(i);
        TextView comboPayItemText = new TextView(context);
        comboPayItemText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_small));
        comboPayItemText.setTextColor(getResources().getColor(R.color.txt_black));
        comboPayItemText.setText(comboItem.getName());
        comboPayItemText.setPadding(margin, margin, margin, margin);
        comboPayLayout.addView(comboPayItemText);
      }
    }
    discountedPriceText.setText("实付：¥" + order.getPaidAmount());
    if (order.getStatus() == 1) {
      evaluateButton.setVisibility(View.GONE);
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == RESULT_OK && requestCode == this.requestCode) {
      evaluateButton.setVisibility(View.GONE);
      evaluated = true;
    }
  }
}
