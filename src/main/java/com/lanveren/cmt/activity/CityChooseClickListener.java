/*
 * Passes the city behind a tapped name or location view to the activity's onCitySelected.
 */
package com.lanveren.cmt.activity;

import android.view.View;

import com.lanveren.cmt.R;
import com.lanveren.cmt.model.CityInfo;

class CityChooseClickListener implements View.OnClickListener {

    final ChooseCityActivity activity;

    CityChooseClickListener(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tvName:
            case R.id.tvLocation:

                // Relies on the view's tag holding a CityInfo, as ChooseCityHandler sets for
                // locationView; a view with no tag passes null on.
                CityInfo city = (CityInfo) v.getTag();

                activity.onCitySelected(city);

                break;

            default:

                break;
        }
    }
}
