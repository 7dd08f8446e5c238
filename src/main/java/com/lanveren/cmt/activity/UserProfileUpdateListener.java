/*
 * Receives the community SDK's answer to a profile update started by UserDetailUpdateHandler and
 * finishes the user-detail flow. It keeps the app server's ApiResponse and the SDK instance from
 * that handler, so on success it can apply the saved UserInfo2 and upload the avatar bitmap. Any
 * error code shows a message and calls cancelUpdateUserInfo with the activity's upload handler.
 */
package com.lanveren.cmt.activity;

import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.Response;
import com.lanveren.cmt.dialog.CommUtil;
import com.lanveren.cmt.model.ApiResponse;
import com.lanveren.cmt.model.UserInfo2;

class UserProfileUpdateListener implements Listeners.CommListener {

    final UserDetailUpdateHandler handler;
    /**
     * This is the app server's response, distinct from the SDK Response passed to handleResponse;
     * the success path reads its UserInfo2 content.
     */
    private final ApiResponse response;
    private final CommunitySDK sdk;

    UserProfileUpdateListener(UserDetailUpdateHandler handler, ApiResponse response,
                              CommunitySDK sdk) {
        this.handler = handler;
        this.response = response;
        this.sdk = sdk;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(Object response) {
        handleResponse((Response) response);
    }

    public void handleResponse(Response response) {
        // The progress dialog left open by UserDetailUpdateHandler is closed first, for success
        // and for every error code.
        handler.activity.dismissProgressDialog();
        switch (response.errCode) {
            case 0:
                handler.activity.showShortToast("用户资料修改成功");
                CommUtil.applyOptions(handler.activity.context, (UserInfo2) this.response
                        .getContent());
                // The portrait upload is started and the activity then finishes at once, without
                // waiting for the upload callback.
                sdk.updateUserProtrait(handler.activity.avatarBitmap,
                        new PortraitUploadListener(this));
                handler.activity.finish();
                break;
            // Codes 10010 through 10016, except 10015, get their own messages; for example, 10010
            // reports a user name outside 2 to 20 characters.
            case 10010:
                handler.activity.showShortToast("用户名长度超出范围，用户名为2~20个字符");
                handler.activity.userService.cancelUpdateUserInfo(handler.activity.uploadHandler);
                break;
            case 10011:
                handler.activity.showShortToast("用户不可用");
                handler.activity.userService.cancelUpdateUserInfo(handler.activity.uploadHandler);
                break;
            case 10012:
                handler.activity.showShortToast("用户名存在敏感词");
                handler.activity.userService.cancelUpdateUserInfo(handler.activity.uploadHandler);
                break;
            case 10013:
                handler.activity.showShortToast("用户已经存在");
                handler.activity.userService.cancelUpdateUserInfo(handler.activity.uploadHandler);
                break;
            case 10014:
                handler.activity.showShortToast("用户自定义字段从长度超出范围");
                handler.activity.userService.cancelUpdateUserInfo(handler.activity.uploadHandler);
                break;
            case 10016:
                handler.activity.showShortToast("用户名存在非法字符");
                handler.activity.userService.cancelUpdateUserInfo(handler.activity.uploadHandler);
                break;
            default:
                // Unknown codes, 10015 among them, show a generic failure with the code number
                // appended.
                handler.activity.showShortToast("用户信息保存失败，错误码："
                        + response.errCode);
                handler.activity.userService.cancelUpdateUserInfo(handler.activity.uploadHandler);
                break;
        }
    }
}
