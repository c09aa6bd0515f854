/*
 * Single callback that takes any answer; SelectBranchBankPresenter sends it a CityBankListBean.
 */
package app.module.common.view;

public interface RequestReturnView {

    void setRequestReturn(Object any);
}
