/*
 * Declares the server calls as Retrofit methods, each returning an Observable of the shared answer
 * wrapper that RxPresenter subscribes to and unpacks. GET methods send their arguments as query
 * parameters, and the form POST methods send theirs as url-encoded fields, on paths relative to
 * the configured base URL. The calls cover the app version, login and branch bank lookup, then
 * agent terminal pricing, rate and channel parameters, and cash withdrawal.
 */
package com.yf.module_basetool.http;

import com.yf.module_basetool.http.request.BaseHttpResultBean;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app server's endpoints.
 */
public interface ApiService {

    /**
     * type is a primitive int, so a value is always sent.
     */
    @GET("app/version")
    Observable<BaseHttpResultBean> getVersion(@Query("type") int type);

    /**
     * Login credentials go as form fields in the POST body, not in the url.
     */
    @FormUrlEncoded
    @POST("app/logon")
    Observable<BaseHttpResultBean> logon(@Field("mobile") String mobile, @Field("password") String password,
                                         @Field("type") int type);

    @GET("app/branchBank")
    Observable<BaseHttpResultBean> getBranchBank(@Query("cityCode") String cityCode, @Query("bankName") String bankName);

    /**
     * showType is an Integer so it can be null, and Retrofit leaves a null query value out of the
     * url.
     */
    @GET("agent/terminalDetail")
    Observable<BaseHttpResultBean> getTerminalDetail(@Query("sn") String sn, @Query("showType") Integer showType);

    /**
     * Paging values and filters all go as strings, and a null filter is omitted, so with every
     * filter null only pageNum=1&pageSize=10 is sent, for example.
     */
    @GET("agent/terminalPriceList")
    Observable<BaseHttpResultBean> getTerminalChangePriceList(@Query("pageNum") String pageNum, @Query("pageSize") String pageSize,
            @Query("type") String type, @Query("sn") String sn, @Query("customerName") String customerName,
            @Query("mobile") String mobile, @Query("policyId") String policyId, @Query("startTime") String startTime,
            @Query("endTime") String endTime);

    @GET("agent/rateRegion")
    Observable<BaseHttpResultBean> getRateRegion(@Query("policyId") String policyId);

    /**
     * snList is a single form field, so the caller packs all terminal numbers into one string.
     */
    @FormUrlEncoded
    @POST("agent/setMerchantRate")
    Observable<BaseHttpResultBean> setMerchantRate(@Field("policyId") String policyId, @Field("sonPolicyId") String sonPolicyId,
            @Field("rate") String rate, @Field("singleFee") String singleFee, @Field("debitRate") String debitRate,
            @Field("debitCap") String debitCap, @Field("snList") String snList);

    @GET("agent/chanelParams")
    Observable<BaseHttpResultBean> getChanelParams(@Query("type") String type, @Query("customerId") String customerId,
            @Query("policyId") String policyId, @Query("agentId") String agentId);

    @GET("agent/paramRecords")
    Observable<BaseHttpResultBean> getParamRecords(@Query("policyId") String policyId, @Query("agentId") String agentId);

    @GET("agent/setParamsLimit")
    Observable<BaseHttpResultBean> getSetParamsLimit(@Query("type") String type, @Query("customerId") String customerId,
            @Query("policyId") String policyId);

    @GET("agent/modifyParams")
    Observable<BaseHttpResultBean> getModifyParams(@Query("type") String type, @Query("agentId") String agentId,
            @Query("policyId") String policyId);

    @FormUrlEncoded
    @POST("agent/submitUpdateType")
    Observable<BaseHttpResultBean> submitUpdateType(@Field("policyId") String policyId, @Field("agentId") String agentId,
            @Field("agentRate") String agentRate, @Field("updateType") String updateType);

    /**
     * items, activeForms and cashbacks are each sent as one string field, and any null field is
     * left out of the body.
     */
    @FormUrlEncoded
    @POST("agent/submitChanelParams")
    Observable<BaseHttpResultBean> submitChanelParams(@Field("items") String items, @Field("activeForms") String activeForms,
            @Field("cashbacks") String cashbacks, @Field("type") String type, @Field("customerId") String customerId,
            @Field("agentRate") String agentRate, @Field("agentFee") String agentFee, @Field("vip90Price") String vip90Price,
            @Field("vip150Price") String vip150Price, @Field("policyId") String policyId, @Field("agentId") String agentId,
            @Field("agentRte") String agentRte, @Field("setType") String setType, @Field("adolesceRate") String adolesceRate);

    @GET("agent/cashInfo")
    Observable<BaseHttpResultBean> getCashInfo(@Query("type") String type, @Query("customerId") String customerId);

    /**
     * requestCash and submitCash take the same type, customerId and withDrawType fields; only the
     * amount field's name differs between them.
     */
    @FormUrlEncoded
    @POST("agent/cashTip")
    Observable<BaseHttpResultBean> requestCash(@Field("type") String type, @Field("customerId") String customerId,
            @Field("amount") String amount, @Field("withDrawType") String withDrawType);

    @FormUrlEncoded
    @POST("agent/submitCash")
    Observable<BaseHttpResultBean> submitCash(@Field("type") String type, @Field("customerId") String customerId,
            @Field("cashAmount") String cashAmount, @Field("withDrawType") String withDrawType);
}
