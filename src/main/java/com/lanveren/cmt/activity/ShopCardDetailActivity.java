/*
 * Displays one membership card passed in as a UserProfile extra: a title, a price prefixed with a
 * yuan sign, and up to five optional sections (recharge, discount, combo, expiry and rules).
 * showCard runs once the views are bound. Each section is made visible only when its matching flag
 * on the card is set. Its content container is then cleared and one text row is added per entry,
 * so calling showCard again does not duplicate rows. Sections whose flag is false keep whatever
 * visibility the layout gives them.
 */
package com.lanveren.cmt.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.model.ComboItem;
import com.lanveren.cmt.model.UserProfile;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_shop_card_detail)
public class ShopCardDetailActivity extends BaseFragmentActivity {

    @ViewById
    TextView titleView;
    @ViewById
    TextView priceView;
    @ViewById
    LinearLayout rechargeLayout;
    @ViewById
    LinearLayout rechargeContentLayout;
    @ViewById
    LinearLayout discountLayout;
    @ViewById
    LinearLayout discountContentLayout;
    @ViewById
    LinearLayout comboLayout;
    @ViewById
    LinearLayout comboContentLayout;
    @ViewById
    LinearLayout dateLayout;
    @ViewById
    LinearLayout dateContentLayout;
    @ViewById
    LinearLayout ruleLayout;
    @ViewById
    LinearLayout ruleContentLayout;

    /**
     * Filled from the intent extra keyed "card". When it is absent, showCard changes nothing and
     * every view stays as laid out.
     */
    @Extra
    UserProfile card;

    @AfterViews
    void showCard() {
        if (card != null) {
            titleView.setText(card.getCardTypeName());
            priceView.setText("¥" + card.getPrice());

            if (card.isRechargeable()) {// 充值类型
                rechargeLayout.setVisibility(View.VISIBLE);
                rechargeContentLayout.removeAllViews();
                rechargeContentLayout
                        .addView(createTextView(card.getRechargeSpecification()));
            }
            if (card.isDiscountAvailable()) {// 折扣类型
                discountLayout.setVisibility(View.VISIBLE);
                discountContentLayout.removeAllViews();
                // Each discount string becomes its own row. An empty list leaves the section
                // visible with no rows in it.
                List<String> cards = card.getDiscountItems();
                for (int i = 0; i < cards.size(); i++) {
                    discountContentLayout.addView(createTextView(cards.get(i)));
                }
            }
            if (card.isComboAvailable()) {// 套餐类型
                comboLayout.setVisibility(View.VISIBLE);
                comboContentLayout.removeAllViews();
                List<ComboItem> combos = card.getComboItems();
                for (int i = 0; i < combos.size(); i++) {
                    // A combo named Wash with 3 uses renders as the name, three spaces, 3 and then
                    // the count suffix.
                    comboContentLayout.addView(createTextView(combos.get(i).getName()
                            + "   " + combos.get(i).getTimes() + "次"));
                }
            }
            if (card.isExpirySpecified()) {// 有效期设置
                dateLayout.setVisibility(View.VISIBLE);
                dateContentLayout.removeAllViews();
                dateContentLayout.addView(createTextView(card.getExpireSpecification()));
            }
            if (card.isExtraSpecified()) {// 使用规则
                ruleLayout.setVisibility(View.VISIBLE);
                ruleContentLayout.removeAllViews();
                ruleContentLayout.addView(createTextView(card.getExtraSpecification()));
            }
        }
    }

    @Click
    void onBackClicked() {
        finish();
    }

    /**
     * Builds the plain 12sp row used by every section, coloured from R.color.et_hit. The context
     * field is inherited from BaseFragmentActivity.
     */
    private TextView createTextView(String content) {
        TextView tv = new TextView(context);
        tv.setTextSize(12);
        tv.setTextColor(context.getResources().getColor(R.color.et_hit));
        tv.setText(content);
        return tv;
    }
}
