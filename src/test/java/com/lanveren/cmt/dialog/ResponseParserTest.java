/*
 * Feeds hand-written JSON replies to ResponseParser.parseResponse, keyed by the request id, and
 * checks the model objects it builds for car lists, wash records, shop and station pages and card
 * lists. Each test goes through content, which first checks the reply's state code and then casts
 * the content to the type that request id produces.
 */
package com.lanveren.cmt.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import com.lanveren.cmt.R;
import com.lanveren.cmt.model.ApiResponse;
import com.lanveren.cmt.model.Car;
import com.lanveren.cmt.model.CarDetail;
import com.lanveren.cmt.model.OrderDetail;
import com.lanveren.cmt.model.PageResult;
import com.lanveren.cmt.model.UserCard;
import com.lanveren.cmt.model.UserProfile;

public class ResponseParserTest {

    /**
     * Single quotes become double quotes so the JSON can be written inline; a state code other
     * than "0" fails the test before the content is used.
     */
    private static Object content(int id, String json) {
        ApiResponse<Object> response = ResponseParser.parseResponse(id, json.replace('\'', '"'));
        assertEquals("0", response.getStateCode());
        return response.getContent();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void carListGivesEveryCarTheFuelTypes() {
        List<Car> cars = (List<Car>) content(R.id.data_get_user_cars, "{'ResultCode':'0',"
                + "'FuelTypes':[{'Code':'92','Name':'92#'},{'Code':'95','Name':'95#'}],"
                + "'UserCars':[{'CarId':7,'CarNo':'A12345','CarSeriesName':'S','FuelTypeCode':'95'},"
                + "{'CarId':9,'CarNo':'B55555'}]}");
        assertEquals(2, cars.size());
        assertEquals(7, cars.get(0).getId());
        assertEquals("A12345", cars.get(0).getPlateNumber());
        assertEquals("95", cars.get(0).getFuelTypeCode());
        // Index 1 of the oil list is the second FuelTypes entry, code 95.
        assertEquals("95", cars.get(0).getOilItems().get(1).getCode());
        // Both cars hold the very same FuelTypes list object, and the second car has no
        // FuelTypeCode of its own.
        assertSame(cars.get(0).getOilItems(), cars.get(1).getOilItems());
        assertEquals(9, cars.get(1).getId());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void recordDetailIsCurrentThenPrevious() {
        List<OrderDetail> details = (List<OrderDetail>) content(R.id.data_get_record_wash,
                "{'ResultCode':'0','CurrentWash':{'WashId':'3','WashDt':'2024-05-01','Cost':'30',"
                + "'WashPlace':'P','IsAuto':1,'VendorOrderId':88}}");
        // Only CurrentWash is in the reply, yet two entries come back: the current wash first,
        // then a previous one with nothing filled in.
        assertEquals(2, details.size());
        assertEquals("2024-05-01", details.get(0).getDate());
        assertEquals("30", details.get(0).getCost());
        assertEquals(1, details.get(0).getAuto());
        assertEquals(88, details.get(0).getVendorOrderId());
        assertNull(details.get(1).getDate());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void shopPageCarriesItsTotal() {
        PageResult<List<CarDetail>> page = (PageResult<List<CarDetail>>) content(R.id.data_get_vendor_list,
                "{'ResultCode':'0','TotalPage':3,'RecordCount':1,'TotalRecord':21,"
                + "'VendorList':[{'VendorId':'v1','Name':'Shop','Distance':1.5,'ServiceTypes':['1','4']}]}");
        // TotalRecord 21 becomes the total count and TotalPage 3 the page count; RecordCount 1 is
        // not what getTotalCount returns.
        assertEquals(21, page.getTotalCount());
        assertEquals(3, page.getTotalPages());
        assertEquals("v1", page.getData().get(0).getVendorId());
        // The two ServiceTypes strings become the shop's two features.
        assertEquals(2, page.getData().get(0).getFeatures().size());
    }

    @Test
    public void stationTotalIsRead() {
        // An empty station list still gives the total of 4 from TotalRecord.
        PageResult<?> page = (PageResult<?>) content(R.id.data_get_refuelstation_map,
                "{'ResultCode':'0','TotalRecord':4,'RefuelStationList':[]}");
        assertEquals(4, page.getTotalCount());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void comboItemIdComesFromTheItem() {
        List<UserProfile> cards = (List<UserProfile>) content(R.id.data_get_vendor_card_list,
                "{'ResultCode':'0','CardList':[{'ItemId':1,'ComboItems':[{'ItemId':5,'ItemName':'Wash','Quantity':3}]}]}");
        // Serializing with toJson2 writes the combo item's ItemId as id, 5 here.
        assertTrue(ResponseParser.toJson2(cards.get(0).getComboItems().get(0)).contains("\"id\":5"));
        PageResult<List<UserCard>> page = (PageResult<List<UserCard>>) content(R.id.data_get_user_card_list,
                "{'ResultCode':'0','Cards':[{'ItemId':1,'ComboBalances':[{'ItemId':6,'ItemName':'Wash','Balance':2}]}]}");
        UserCard card = page.getData().get(0);
        assertTrue(ResponseParser.toJson2(card.getComboList().get(0)).contains("\"id\":6"));
        // The combo balance of 2 is read as the item's count.
        assertEquals(2, card.getComboList().get(0).getCount());
    }
}
