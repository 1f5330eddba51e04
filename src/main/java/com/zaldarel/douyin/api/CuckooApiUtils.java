/*
 * Wraps the app server's HTTP API as static helpers. Each helper builds one OkGo request against a
 * fixed endpoint, attaches its arguments as named parameters and hands the outcome to the caller's
 * callback. Every method except requestGetInitInfo and downloadVideoFile takes the session token
 * from the caller, and no state is kept between calls. Most calls are GETs with query parameters;
 * the few POSTs send payment passwords, money amounts or report fields in a form body. Responses
 * reach a StringCallback as raw text, so parsing and error handling belong to the caller;
 * downloadVideoFile instead writes to a file and relays OkGo's file events to a
 * DownloadFileCallBack.
 */
package com.zaldarel.douyin.api;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.zaldarel.douyin.base.DownloadFileCallBack;
import com.zaldarel.douyin.utils.FileUtil;
import com.zaldarel.douyin.utils.LogUtils;

import java.io.File;

/**
 * Has no fields, so calls share no state and can be made in any order. Any call that depends on
 * another's result must be started from inside the earlier call's callback.
 */
public class CuckooApiUtils {

    /**
     * Sends only the session token to the tools endpoint. Whatever the server returns arrives
     * unparsed in callback.
     */
    public static void requestGetUploadFileSign(String token , StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/tools/qiniuToken")
                .params("token", token);

        // execute queues the request asynchronously, so this method returns before the network
        // work ends. Success or failure reaches the caller only through callback, never as a
        // return value.
        request.execute(callback);
    }

    /**
     * vid selects the video whose comments are listed. page is an int, so it travels as its
     * decimal text: page 2 becomes page=2 in the query string.
     */
    public static void requestGetVideoCommentList(String token ,String vid, int page, StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/comment/lists")
                .params("token", token)
                .params("vid", vid)
                .params("page", page);

        request.execute(callback);
    }

    /**
     * Seven of the eight arguments are Strings, so a swapped pair still compiles and just sends
     * wrong values. The argument order (uid, token, nickName, vid, …) differs from the order the
     * parameters are added below. The comment text goes out under the name c_content. atUid and
     * atName are always added, so the caller decides what to pass when nobody is mentioned.
     */
    public static void requestAddVideoCommon(String uid , String token ,String nickName , String vid, String content,String atUid,String atName, StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/comment/add")
                .params("token", token)
                .params("vid", vid)
                .params("uid", uid)
                .params("nickname", nickName)
                .params("c_content", content)
                .params("at_uid", atUid)
                .params("at_name", atName);

        request.execute(callback);
    }

    /**
     * All four arguments are Strings, in the order vid, uid, c_id, token. c_id identifies which
     * comment to remove, and vid and uid travel alongside it.
     */
    public static void requestCommentDel(String vid ,String uid,String c_id, String token, StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/comment/del")
                .params("vid", vid)
                .params("uid", uid)
                .params("c_id", c_id)
                .params("token", token);

        request.execute(callback);
    }

    /**
     * page is an int and token comes second here. In requestGetHotLive token comes first, so
     * callers must match each signature rather than assume a common order.
     */
    public static void requestGetVideoList(int page ,String token,StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/video/videolist")
                .params("page", page)
                .params("token", token);

        request.execute(callback);
    }

    /**
     * Same shape as requestGetVideoList, but aimed at the follow list endpoint.
     */
    public static void requestGetTabFollowList(int page ,String token,StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/follow/lists")
                .params("page", page)
                .params("token", token);

        request.execute(callback);
    }

    /**
     * touid names the user to follow. cancelFollowUser sends the same two parameters to the
     * matching delete endpoint.
     */
    public static void  requestFollowUser(String touid ,String token,StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/follow/add")
                .params("touid", touid)
                .params("token", token);

        request.execute(callback);
    }

    /**
     * Reads a count using only the token. requestvipWatchVideoCountAdd is the increment call.
     * Nothing here links the two, so a caller wanting the count after an increment must start this
     * call from the increment's callback.
     */
    public static void  requestWatchVideoCount(String token,StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/video/vipWatchVideoCount")
                .params("token", token);

        request.execute(callback);
    }

    /**
     * Token-only call to the increment endpoint. It returns at once, like every other helper here.
     */
    public static void  requestvipWatchVideoCountAdd(String token,StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/video/vipWatchVideoCountAdd")
                .params("token", token);

        request.execute(callback);
    }

    /**
     * Mirror of requestFollowUser: the same touid and token, sent to the delete path.
     */
    public static void  cancelFollowUser(String touid ,String token,StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/follow/del")
                .params("touid", touid)
                .params("token", token);

        request.execute(callback);
    }

    /**
     * Sends the same endpoint and parameters as requestLikeAdd, so either method produces an
     * identical request.
     */
    public static void requestLike(String vid ,String token,StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/like/add")
                .params("vid", vid)
                .params("token", token);

        request.execute(callback);
    }

    /**
     * Sends the same endpoint and parameters as requestLikeDel.
     */
    public static void requestDleLike(String vid , String token,StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/like/del")
                .params("vid", vid)
                .params("token", token);

        request.execute(callback);
    }

    /**
     * Only title and token are sent. The lid that requestDoCloseLive and requestEnterLiveRoom take
     * is not produced here, so it must come from a response the caller parses.
     */
    public static void requestStartLive(String token,String title,StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/live/add")
                .params("title", title)
                .params("token", token);

        request.execute(callback);
    }

    /**
     * uid selects whose profile is fetched, and token identifies the caller. The arguments run
     * token first, then uid, which is the opposite of requestVideoDel's id-then-token order.
     */
    public static void requestGetUserInfo(String token ,String uid,StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/userinfo/info")
                .params("uid", uid)
                .params("token", token);

        request.execute(callback);
    }

    /**
     * Token-only request to the tools endpoint, built the same way as requestGetUploadFileSign.
     */
    public static void requestGetIMSign(String token , StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/tools/qcloudsig")
                .params("token", token);

        request.execute(callback);
    }

    /**
     * page is an int and goes out as page=N.
     */
    public static void requestGetHotLive(String token , int page, StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/live/lists")
                .params("page", page)
                .params("token", token);
        request.execute(callback);
    }

    /**
     * Paged list with an int page. The snake_case name is used as it stands by its callers.
     */
    public static void get_bank_list(String token,int page, StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/bank/get_bank_list")
                .params("page", page)
                .params("token", token);
        request.execute(callback);
    }
    /**
     * Token-only request to the vip endpoint.
     */
    public static void get_pay_vip(String token,StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/vip/pay_vip")
                .params("token", token);
        request.execute(callback);
    }
    /**
     * A POST, so orderid and pay_psd go in the form body instead of the URL. orderId is sent under
     * the lowercase name orderid.
     */
    public static void vip_coin_check(String token,String orderId,String pay_psd,StringCallback callback){
        PostRequest<String> request = OkGo.<String>post("https://videoapp.example/api/pay/vip_coin_check")
                .params("token", token)
                .params("orderid", orderId)
                .params("pay_psd", pay_psd);
        request.execute(callback);
    }

    /**
     * code is sent under the name invite_code.
     */
    public static void setUserInvitation(String token,String code, StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/user/setUserInvitation")
                .params("token", token)
                .params("invite_code", code);
        request.execute(callback);
    }
    /**
     * Paged int list against the alipay list endpoint.
     */
    public static void get_alipay_list(String token,int page, StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/alipay/get_alipay_list")
                .params("page", page)
                .params("token", token);
        request.execute(callback);
    }

    /**
     * Paged int list against the bank transfer list endpoint.
     */
    public static void get_bank_transfer_list(String token,int page, StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/bank/transfer_list")
                .params("page", page)
                .params("token", token);
        request.execute(callback);
    }

    /**
     * lid identifies the live to stop. The same kind of value is passed to requestEnterLiveRoom
     * and requestSendGift.
     */
    public static void requestDoCloseLive(String lid ,String token,StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/live/stop")
                .params("lid", lid)
                .params("token", token);

        request.execute(callback);
    }

    /**
     * Order is token then lid, the reverse of requestDoCloseLive.
     */
    public static void requestEnterLiveRoom(String token ,String lid,StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/live/member_join")
                .params("lid", lid)
                .params("token", token);

        request.execute(callback);
    }

    /**
     * Token-only request for the gift list.
     */
    public static void requestGetGiftList(String token ,StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/live/giftlist")
                .params("token", token);

        request.execute(callback);
    }

    /**
     * giftId is an int, while most ids in this class are Strings. liveId goes out as lid, toUserId
     * as to_user_id and giftId as gid.
     */
    public static void requestSendGift(String token ,String liveId, String toUserId , int giftId, StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/live/gift_to")
                .params("token", token)
                .params("gid", giftId)
                .params("lid", liveId)
                .params("to_user_id", toUserId);

        request.execute(callback);
    }

    /**
     * The only request in this class built with no parameters at all, not even a token.
     */
    public static void requestGetInitInfo(StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/init/index");

        request.execute(callback);
    }

    /**
     * pt_id and cr_id pass through unchanged. The order is token, pt_id, cr_id.
     */
    public static void requestPay(String token ,String pt_id ,String cr_id, StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/pay/order_add")
                .params("pt_id", pt_id)
                .params("cr_id", cr_id)
                .params("token", token);

        request.execute(callback);
    }

    /**
     * page is a String here, not an int as in requestGetVideoList. OkGo sends both as text, so "2"
     * and 2 produce the same page=2.
     */
    public static void requestMsgComment(String page ,String token, StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/message/comments")
                .params("page", page)
                .params("token", token);

        request.execute(callback);
    }

    /**
     * Same String-page shape as requestMsgComment, against the at-list endpoint.
     */
    public static void requestMsgAtMe(String page ,String token, StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/message/atlists")
                .params("page", page)
                .params("token", token);

        request.execute(callback);
    }

    /**
     * Same String-page shape, against the likes endpoint.
     */
    public static void requestMsgLike(String page ,String token, StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/message/likes")
                .params("page", page)
                .params("token", token);

        request.execute(callback);
    }

    /**
     * Takes no uid and uses the user/fans path. requestUserMsgFans uses userinfo/fans with a uid.
     */
    public static void requestMsgFans(String page ,String token, StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/user/fans")
                .params("page", page)
                .params("token", token);

        request.execute(callback);
    }

    /**
     * uid selects whose fans are listed. The order is page, uid, token.
     */
    public static void requestUserMsgFans(String page ,String uid,String token, StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/userinfo/fans")
                .params("page", page)
                .params("uid", uid)
                .params("token", token);

        request.execute(callback);
    }

    /**
     * No uid, user/follow path. It pairs with requestUserFollowByUid as requestMsgFans pairs with
     * requestUserMsgFans.
     */
    public static void requestUserFollow(String page ,String token, StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/user/follow")
                .params("page", page)
                .params("token", token);

        request.execute(callback);
    }

    /**
     * Same parameters as requestUserMsgFans, against the userinfo/follow path.
     */
    public static void requestUserFollowByUid(String page ,String uid ,String token, StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/userinfo/follow")
                .params("page", page)
                .params("uid",uid)
                .params("token", token);

        request.execute(callback);
    }

    /**
     * challengeCount and musicCount go out as ccsize and mcsize. Both are Strings, so the caller
     * formats the numbers.
     */
    public static void requestDiscoverLists(String challengeCount ,String musicCount ,String token, StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/discover/lists")
                .params("ccsize", challengeCount)
                .params("mcsize",musicCount)
                .params("token", token);

        request.execute(callback);
    }

    /**
     * Search call: page, keyword and token. The discover helpers below keep this exact parameter
     * set and change only the path.
     */
    public static void requestDiscoverComposite(String page ,String keyword ,String token, StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/discover/composite")
                .params("page", page)
                .params("keyword",keyword)
                .params("token", token);

        request.execute(callback);
    }

    /**
     * Same parameters as requestDiscoverComposite, against the user path.
     */
    public static void requestDiscoverUser(String page ,String keyword ,String token, StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/discover/user")
                .params("page", page)
                .params("keyword",keyword)
                .params("token", token);

        request.execute(callback);
    }

    /**
     * Same parameters, against the music path.
     */
    public static void requestDiscoverMusic(String page ,String keyword ,String token, StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/discover/music")
                .params("page", page)
                .params("keyword",keyword)
                .params("token", token);

        request.execute(callback);
    }

    /**
     * Same parameters, against the challenge path.
     */
    public static void requestDiscoverChallenge(String page ,String keyword ,String token, StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/discover/challenge")
                .params("page", page)
                .params("keyword",keyword)
                .params("token", token);

        request.execute(callback);
    }

    /**
     * Same parameters, against the video path.
     */
    public static void requestDiscoverVideo(String page ,String keyword ,String token, StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/discover/video")
                .params("page", page)
                .params("keyword",keyword)
                .params("token", token);

        request.execute(callback);
    }

    /**
     * Token-only request for music types.
     */
    public static void requestMusicTypelist(String token, StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/music/typelist")
                .params("token", token);

        request.execute(callback);
    }

    /**
     * Paged with a String page, like the message lists.
     */
    public static void requestMusicLists(String page ,String token, StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/music/lists")
                .params("page", page)
                .params("token", token);

        request.execute(callback);
    }

    /**
     * Paged with a String page, against the favorite list path.
     */
    public static void requestMusicFavorite(String page ,String token, StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/music/favorite")
                .params("page", page)
                .params("token", token);

        request.execute(callback);
    }

    /**
     * mid is sent as m_id. requestMusicFavoriteDelete sends the same pair to favorite_del.
     */
    public static void requestMusicFavoriteAdd(String mid ,String token, StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/music/favorite_add")
                .params("m_id", mid)
                .params("token", token);

        request.execute(callback);
    }

    /**
     * Removal counterpart of requestMusicFavoriteAdd.
     */
    public static void requestMusicFavoriteDelete(String mid ,String token, StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/music/favorite_del")
                .params("m_id", mid)
                .params("token", token);

        request.execute(callback);
    }

    /**
     * Only city is sent to the edit endpoint; no other profile field is included in this request.
     */
    public static void requestUserEditCity(String city ,String token, StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/user/edit")
                .params("city", city)
                .params("token", token);

        request.execute(callback);
    }

    /**
     * Identical request to requestLike.
     */
    public static void requestLikeAdd(String vid ,String token, StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/like/add")
                .params("vid", vid)
                .params("token", token);

        request.execute(callback);
    }

    /**
     * Identical request to requestDleLike.
     */
    public static void requestLikeDel(String vid ,String token, StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/like/del")
                .params("vid", vid)
                .params("token", token);

        request.execute(callback);
    }

    /**
     * cid goes to the message give_like endpoint.
     */
    public static void requestCommentLike(String cid,String token, StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/message/give_like")
                .params("cid", cid)
                .params("token", token);

        request.execute(callback);
    }

    /**
     * The argument named cid is sent under the parameter name cid to the likevideo path.
     */
    public static void requestUserLikevideo(String cid, String token, StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/user/likevideo")
                .params("cid", cid)
                .params("token", token);

        request.execute(callback);
    }

    /**
     * vid and token are both Strings, with vid first.
     */
    public static void requestVideoDel(String vid,String token,StringCallback callback){
        // Logs vid under tag "ly" before the request is built. Because of string concatenation, a
        // null vid prints as "null".
        Log.d("ly","vid:"+vid);
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/video/del")
                .params("vid", vid)
                .params("token", token);

        request.execute(callback);
    }

    /**
     * Token-only call to api/init. This path differs from requestGetInitInfo's init/index, which
     * sends nothing.
     */
    public static void requestInit(String token, StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/init")
                .params("token", token);

        request.execute(callback);
    }
    /**
     * type is the only selector sent to the report index path besides the token.
     */
    public static void requestVideoType(String type, String token, StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/report/index")
                .params("type", type)
                .params("token", token);
        request.execute(callback);
    }

    /**
     * Token-only request to the bank certification-status path.
     */
    public static void requestIsCertification(String token, StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/bank/get_is_certification")
                .params("token", token);
        request.execute(callback);
    }

    /**
     * Token-only request to the bank get_psd path.
     */
    public static void requestIsSetupPayPassword(String token, StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/bank/get_psd")
                .params("token", token);
        request.execute(callback);
    }

    /**
     * A GET, so user_car and user_name travel in the query string. Both are Strings in the order
     * token, user_car, user_name.
     */
    public static void addCertification(String token,String user_car,String user_name,StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/bank/add_certification")
                .params("token", token)
                .params("user_car", user_car)
                .params("user_name", user_name);
        request.execute(callback);
    }

    /**
     * A POST: tel, password and code travel in the form body. All four arguments are Strings in
     * the order token, tel, password, code, so positions matter.
     */
    public static void changePayPassword(String token,String tel,String password,String code,StringCallback callback){
        PostRequest<String> request = OkGo.<String>post("https://videoapp.example/api/bank/upd_pay_psd")
                .params("token", token)
                .params("tel", tel)
                .params("password", password)
                .params("code", code);
        request.execute(callback);
    }

    /**
     * Token-only request to the vip index path.
     */
    public static void requestVipData(String token, StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/vip/index")
                .params("token", token);
        request.execute(callback);
    }

    /**
     * Token-only request to the wallet path.
     */
    public static void requestWalletData(String token, StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/wallet/gat_wallet")
                .params("token", token);
        request.execute(callback);
    }

    /**
     * Token-only request for the bank list.
     */
    public static void requestBankList(String token, StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/bank/get_bank")
                .params("token", token);
        request.execute(callback);
    }

    /**
     * member_bank_card_id passes through under its own name.
     */
    public static void requestUpdBank(String token,String member_bank_card_id, StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/bank/upd_bank")
                .params("token", token)
                .params("member_bank_card_id", member_bank_card_id);
        request.execute(callback);
    }

    /**
     * Token-only read from the bank withdrawal path. The submission goes through
     * add_bank_withdrawal.
     */
    public static void requestbankWithdrawal(String token, StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/bank/bank_withdrawal")
                .params("token", token);
        request.execute(callback);
    }

    /**
     * The arguments list bank_card before bank_id, while the parameters are added bank_id first.
     * Named form fields make that order irrelevant on the wire, but callers must follow the
     * signature. money is a String, so its formatting is up to the caller.
     */
    public static void add_bank_withdrawal(String token,String bank_card,String bank_id,String money,String bank_psd,StringCallback callback){
        PostRequest<String> request = OkGo.<String>post("https://videoapp.example/api/bank/add_bank_withdrawal")
                .params("token", token)
                .params("bank_id", bank_id)
                .params("bank_card", bank_card)
                .params("money", money)
                .params("bank_psd", bank_psd);
        request.execute(callback);
    }

    /**
     * Token-only read from the alipay path.
     */
    public static void request_cash_out_alipay_data(String token,StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/alipay/get_alipay")
                .params("token", token);
        request.execute(callback);
    }

    /**
     * A POST with pay, pay_name, money and bank_psd in the form body. Five Strings follow token,
     * so a swap compiles silently.
     */
    public static void submit_cash_out_alipay(String token,String pay,String pay_name,String money,String bank_psd,StringCallback callback){
        PostRequest<String> request = OkGo.<String>post("https://videoapp.example/api/alipay/add_alipay_withdrawal")
                .params("token", token)
                .params("pay", pay)
                .params("pay_name", pay_name)
                .params("money", money)
                .params("bank_psd", bank_psd);
        request.execute(callback);
    }

    /**
     * Token-only request for bank types.
     */
    public static void requestBankTypeList(String token,StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/bank/bank_type")
                .params("token", token);
        request.execute(callback);
    }

    /**
     * Token-only request to the association count path.
     */
    public static void requestCommunityData(String token,StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/association/count")
                .params("token", token);
        request.execute(callback);
    }

    /**
     * Paged with a String page.
     */
    public static void requestNewsList(String page,String token,StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/content/newsList")
                .params("page", page)
                .params("token", token);
        request.execute(callback);
    }
    /**
     * page is an int, and type, levels and is_vip are Strings. All five parameters are always
     * added, so filtering depends on what values the caller passes.
     */
    public static void requestCommunityTableData(String token,int page,String type,String levels,String is_vip,StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/association/index")
                .params("token", token)
                .params("page", page)
                .params("type", type)
                .params("levels", levels)
                .params("is_vip", is_vip);
        request.execute(callback);
    }

    /**
     * Here token comes before the int page.
     */
    public static void get_wallet_list(String token,int page,StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/wallet/get_wallet_list")
                .params("token", token)
                .params("page", page);
        request.execute(callback);
    }

    /**
     * Same shape as get_wallet_list, against the consumption path.
     */
    public static void get_consume_list(String token,int page,StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/wallet/get_wallet_consumption")
                .params("token", token)
                .params("page", page);
        request.execute(callback);
    }

    /**
     * Token-only read from the transfer path.
     */
    public static void get_transfer(String token,StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/bank/get_transfer")
                .params("token", token);
        request.execute(callback);
    }

    /**
     * A POST: money, tel and bank_psd go in the form body.
     */
    public static void add_transfer(String token,String money,String tel,String bank_psd,StringCallback callback){
        PostRequest<String> request = OkGo.<String>post("https://videoapp.example/api/bank/add_transfer")
                .params("token", token)
                .params("money", money)
                .params("tel", tel)
                .params("bank_psd", bank_psd);
        request.execute(callback);
    }

    /**
     * A POST: bank_id, bank_number and bank_psd go in the form body.
     */
    public static void requestBindBank(String token,String bank_id,String bank_number,String bank_psd,StringCallback callback){
        PostRequest<String> request = OkGo.<String>post("https://videoapp.example/api/bank/binding_bank")
                .params("token", token)
                .params("bank_id", bank_id)
                .params("bank_number", bank_number)
                .params("bank_psd", bank_psd);
        request.execute(callback);
    }

    /**
     * Token-only request to the Jilt index path.
     */
    public static void requestBonusTable(String token,StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/Jilt/index")
                .params("token", token);
        request.execute(callback);
    }

    /**
     * Takes no uid and uses user/getUserInfo, unlike requestGetUserInfo, which sends a uid to
     * userinfo/info.
     */
    public static void requestUserInfo(String token,StringCallback callback){
        GetRequest<String> request = OkGo.<String>get("https://videoapp.example/api/user/getUserInfo")
                .params("token", token);
        request.execute(callback);
    }

    /**
     * isMultipart(true) forces a multipart/form-data body even though every part here is a String.
     * So img1 through img4 travel as text fields, not file parts. Nine of the ten arguments are
     * Strings, so their positions must match exactly.
     */
    public static void uploadVideoReport(String type,String report_type,String content,String vid,String img1,String img2,String img3,String img4,String token,StringCallback callback){
        PostRequest<String> request = OkGo.<String>post("https://videoapp.example/api/report/add")
                .isMultipart(true)
                .params("type", type)
                .params("report_type", report_type)
                .params("content", content)
                .params("vid", vid)
                .params("img1", img1)
                .params("img2", img2)
                .params("img3", img3)
                .params("img4", img4)
                .params("token", token);
        request.execute(callback);
    }

    /**
     * Downloads url into a folder the app creates, and reports the saved path, progress and errors
     * through callBack instead of a StringCallback.
     */
    public static void downloadVideoFile(String url,String fileName, DownloadFileCallBack callBack){
        // A new FileUtil is created on each call. createDir is asked for the folder each time, and
        // its getPath gives the directory FileCallback writes into.
        FileUtil fileUtil = new FileUtil();
        // url is used as given, with no token or parameters added.
        OkGo.<File>get(url)
                .execute(new FileCallback(fileUtil.createDir("mmvideovideo/").getPath(), fileName) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        // response.body() is the File that was written. Its path is logged, then
                        // passed unchanged to callBack.onSuccess.
                        LogUtils.d("=======>","下载成功。path："+response.body().getPath());
                        callBack.onSuccess(response.body().getPath());
                    }

                    @Override
                    public void onError(Response<File> response) {
                        // Only response.message() reaches callBack; the exception and status are
                        // not passed on.
                        callBack.onError(response.message());
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        // OkGo calls this method repeatedly as bytes arrive. Each Progress is
                        // printed to standard output and forwarded, so callBack.downloadProgress
                        // may fire many times before onSuccess or onError.
                        System.out.println(progress);
                        callBack.downloadProgress(progress);
                    }
                });
    }

}
