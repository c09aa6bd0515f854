/*
 * Looks up a city's branches of one bank and gives the CityBankListBean to the screen's
 * setRequestReturn.
 */
package app.module.common.presenter;

import app.module.common.view.RequestReturnView;

import com.yf.module_basetool.base.RxPresenter;
import com.yf.module_basetool.http.ApiService;
import com.yf.module_bean.publicbean.CityBankListBean;

import javax.inject.Inject;

public class SelectBranchBankPresenter extends RxPresenter<RequestReturnView> {

    @Inject
    public SelectBranchBankPresenter(ApiService api) {
        super(api);
    }

    /**
     * The branches of the bank in the city.
     */
    public void requestBranchBank(String cityCode, String bankName) {
        // cityCode and bankName are forwarded unchanged; no failure callback is passed.
        request(mApi.getBranchBank(cityCode, bankName), CityBankListBean.class, mView::setRequestReturn);
    }
}
