/*
 * Opens a tapped message. It stores the message as the activity's current one, asks the API to
 * mark it read, then routes by message type. Type 1 shows the title and content in a dialog, type
 * 2 opens an order detail or a card history from the JSON extra, and type 3 opens the card list
 * for a card id.
 */
package com.lanveren.cmt.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.lanveren.cmt.model.MessageItem;
import com.lanveren.cmt.dialog.ResponseParser;
import com.lanveren.cmt.dialog.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final MessageActivity activity;

    MessageItemClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // MessageResultHandler reads currentMessage when it handles the mark-read result, so it is
        // set before the request is sent.
        activity.currentMessage = (MessageItem) adapterView.getItemAtPosition(i);
        // The read request goes out for every tapped message, even one that is already read.
        activity.apiService.setMessageRead(activity.handler, activity.currentMessage.getId());
        try {
            // Extra is parsed for every type except type 1, which does not use it. A parse
            // error skips all navigation.
            JSONObject jsonObj = activity.currentMessage.getType() == 1 ? null : new JSONObject(activity.currentMessage.getExtra());
            // Types other than 1, 2 and 3 open nothing, though the read request has already been
            // sent.
            if (activity.currentMessage.getType() == 1) {
                new AlertDialog.Builder(activity.context).setTitle(activity.currentMessage.getTitle()).setMessage(activity.currentMessage.getContent()).show();
            } else if (activity.currentMessage.getType() == 2) {
                long orderId = ResponseParser.getLong(jsonObj, "VendorOrderId");
                String cardId = ResponseParser.getString(jsonObj, "CardId");
                // A nonzero VendorOrderId takes precedence; CardId is tried only when the order id
                // is 0, and if it is empty nothing opens.
                if (orderId != 0) {
                    UserOrderDetailActivity_.newBuilder(activity.context).withVendorOrderId(orderId).start();
                } else if (StringUtils.isNotEmpty(cardId)) {
                    CardHistoryActivity_.intentBuilder(activity.context).setCardId(cardId).startActivity();
                }
            } else if (activity.currentMessage.getType() == 3) {
                String cardId = ResponseParser.getString(jsonObj, "CardId");
                // Unlike type 2, the card id is passed on without an emptiness check.
                MyCardsActivity_.intentFor(activity.context).withCardId(cardId).start();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
