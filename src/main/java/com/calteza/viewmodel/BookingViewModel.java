/*
 * Gives a screen its reservation actions: booking history, creating, deleting, accepting, refusing
 * and cancelling a reservation, uploading comment files and adding a comment, plus a code-set
 * lookup, a contact phone lookup and phone cancellation. Each action keeps its own request object
 * in a field. An observeX method registers two observers on that object: the caller's observer
 * wrapped in an XObserver, and a UIObserver tied to the same lifecycle owner. A matching X method
 * passes the arguments on to the same object. Registration and triggering share one field, so a
 * screen must call both on the same view-model instance to pair them.
 */
package com.calteza.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.calteza.http.http.BusinessBusinessHouseCommentAddComment;
import com.calteza.http.http.BusinessBusinessHouseCommentUploadCommentFiles;
import com.calteza.http.http.BusinessBusinessHouseReserveAgreeReserve;
import com.calteza.http.http.BusinessBusinessHouseReserveCancelReserve;
import com.calteza.http.http.BusinessBusinessHouseReserveContact;
import com.calteza.http.http.BusinessBusinessHouseReserveDelete;
import com.calteza.http.http.BusinessBusinessHouseReserveHistoryReserve;
import com.calteza.http.http.BusinessBusinessHouseReserveInsert;
import com.calteza.http.http.BusinessBusinessHouseReserveRefuseReserve;
import com.calteza.http.http.BusinessPhoneInfoCancelPhone;
import com.calteza.http.http.RCacheGetRCacheAllCodeSetInfo;
import com.calteza.model.bean.response.BookingBean;
import com.calteza.model.bean.response.PhoneBean;
import com.calteza.model.bean.response.RCacheBean;
import com.calteza.model.bean.response.RemarkImgBean;

import java.util.List;

public class BookingViewModel extends ViewModel {

    /**
     * One request object, shared by observeHistoryReserve and historyReserve for as long as this
     * view model exists.
     */
    private BusinessBusinessHouseReserveHistoryReserve historyReserve = new BusinessBusinessHouseReserveHistoryReserve();

    /**
     * Registers on the same request object: the caller's observer wrapped in a new XObserver, then
     * a UIObserver for owner. Fresh wrappers are built on every call.
     */
    public void observeHistoryReserve(@NonNull LifecycleOwner owner, @NonNull Observer<BookingBean> observer) {historyReserve.historyReserve(owner, new XObserver(observer));historyReserve.historyReserve(owner, new UIObserver(owner));}

    /**
     * Passes 1 and Integer.MAX_VALUE after position, the same pair the other list calls in these
     * view models use, so no paging state is kept here.
     */
    public void historyReserve(String position) {historyReserve.historyReserve(position, 1, Integer.MAX_VALUE);}

    private BusinessBusinessHouseReserveInsert insert = new BusinessBusinessHouseReserveInsert();

    public void observeInsert(@NonNull LifecycleOwner owner, @NonNull Observer<String> observer) {insert.insert(owner, new XObserver(observer));insert.insert(owner, new UIObserver(owner));}

    /**
     * The three strings go to the request object unchanged and in this order. Nothing is checked
     * here, so empty or null values pass through as given.
     */
    public void insert(String houseId, String request, String selectedTime) {insert.insert(houseId, request, selectedTime);}

    private BusinessBusinessHouseReserveDelete delete = new BusinessBusinessHouseReserveDelete();

    public void observeDelete(@NonNull LifecycleOwner owner, @NonNull Observer<String> observer) {delete.delete(owner, new XObserver(observer));delete.delete(owner, new UIObserver(owner));}

    public void delete(String id) {delete.delete(id);}

    private BusinessBusinessHouseReserveAgreeReserve agreeReserve = new BusinessBusinessHouseReserveAgreeReserve();

    public void observeAgreeReserve(@NonNull LifecycleOwner owner, @NonNull Observer<String> observer) {agreeReserve.agreeReserve(owner, new XObserver(observer));agreeReserve.agreeReserve(owner, new UIObserver(owner));}

    public void agreeReserve(String id) {agreeReserve.agreeReserve(id);}

    private BusinessBusinessHouseReserveRefuseReserve refuseReserve = new BusinessBusinessHouseReserveRefuseReserve();

    public void observeRefuseReserve(@NonNull LifecycleOwner owner, @NonNull Observer<String> observer) {refuseReserve.refuseReserve(owner, new XObserver(observer));refuseReserve.refuseReserve(owner, new UIObserver(owner));}

    /**
     * Refusing needs both the id and a reason. cancelReserve below takes the same pair but through
     * a separate request object, so observers registered for one are not registered on the other.
     */
    public void refuseReserve(String id, String reason) {refuseReserve.refuseReserve(id, reason);}

    private BusinessBusinessHouseReserveCancelReserve cancelReserve = new BusinessBusinessHouseReserveCancelReserve();

    public void observeCancelReserve(@NonNull LifecycleOwner owner, @NonNull Observer<String> observer) {cancelReserve.cancelReserve(owner, new XObserver(observer));cancelReserve.cancelReserve(owner, new UIObserver(owner));}

    public void cancelReserve(String id, String reason) {cancelReserve.cancelReserve(id, reason);}

    private BusinessBusinessHouseCommentUploadCommentFiles uploadCommentFiles = new BusinessBusinessHouseCommentUploadCommentFiles();

    public void observeUploadCommentFiles(@NonNull LifecycleOwner owner, @NonNull Observer<List<RemarkImgBean>> observer) {uploadCommentFiles.uploadCommentFiles(owner, new XObserver(observer));uploadCommentFiles.uploadCommentFiles(owner, new UIObserver(owner));}

    /**
     * Forwards the list of file strings unchanged. Observers of this request are typed to receive
     * a List<RemarkImgBean>.
     */
    public void uploadCommentFiles(List<String> data) {uploadCommentFiles.uploadCommentFiles(data);}

    private BusinessBusinessHouseCommentAddComment addComment = new BusinessBusinessHouseCommentAddComment();

    public void observeAddComment(@NonNull LifecycleOwner owner, @NonNull Observer<String> observer) {addComment.addComment(owner, new XObserver(observer));addComment.addComment(owner, new UIObserver(owner));}

    /**
     * All five strings are forwarded by position. When changing either signature, match the
     * single-letter parameters to the request's parameters by order.
     */
    public void addComment(String R, String L, String M, String commentFilesID, String houseID) {addComment.addComment(R, L, M, commentFilesID, houseID);}

    //<editor-fold desc="公共">

    private RCacheGetRCacheAllCodeSetInfo getRCacheAllCodeSetInfo = new RCacheGetRCacheAllCodeSetInfo();

    /**
     * Unlike its neighbours, this method registers through observe(...) with typed wrappers. It
     * still pairs the caller's XObserver with a UIObserver for owner.
     */
    public void observeGetRCacheAllCodeSetInfo(@NonNull LifecycleOwner owner, @NonNull Observer<List<RCacheBean>> observer) {getRCacheAllCodeSetInfo.observe(owner, new XObserver<>(observer));getRCacheAllCodeSetInfo.observe(owner, new UIObserver<>(owner));}

    /**
     * Asks for four code sets in one call, using these fixed keys. The observer for this request
     * is typed as a list of RCacheBean.
     */
    public void getRCacheAllCodeSetInfo() {getRCacheAllCodeSetInfo.getRCacheAllCodeSetInfo("3062", "3063", "3064", "3066");}

    private BusinessBusinessHouseReserveContact contact = new BusinessBusinessHouseReserveContact();

    /**
     * Both observeGetValidPhone and getValidPhone drive the contact request field. Its observer is
     * typed to receive a PhoneBean.
     */
    public void observeGetValidPhone(@NonNull LifecycleOwner owner, @NonNull Observer<PhoneBean> observer) {contact.contact(owner, new XObserver(observer));contact.contact(owner, new UIObserver(owner));}

    public void getValidPhone(String id) {contact.contact(id);}

    private BusinessPhoneInfoCancelPhone cancelPhone = new BusinessPhoneInfoCancelPhone();

    /**
     * The observer is typed Object, so callers get no specific payload type from a phone
     * cancellation.
     */
    public void observeCancelPhone(@NonNull LifecycleOwner owner, @NonNull Observer<Object> observer) {cancelPhone.cancelPhone(owner, new XObserver(observer));cancelPhone.cancelPhone(owner, new UIObserver(owner));}

    public void cancelPhone(String id) {cancelPhone.cancelPhone(id);}
    //</editor-fold>

}
