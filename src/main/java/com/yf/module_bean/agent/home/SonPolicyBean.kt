/*
 * Carries a policy id and name, and writes and reads them through a Parcel in the same order, id
 * then name, so it can be put in an Intent between screens.
 */
package com.yf.module_bean.agent.home

import android.os.Parcel
import android.os.Parcelable

/**
 * A son policy of the chosen policy; crosses screens in a Parcel.
 */
class SonPolicyBean() : Parcelable {
    var policyId: Int = 0
    var policyName: String? = null

    /**
     * The read order must match writeToParcel; swapping the two reads would misread both fields.
     */
    constructor(parcel: Parcel) : this() {
        policyId = parcel.readInt()
        policyName = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(policyId)
        parcel.writeString(policyName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SonPolicyBean> {
        override fun createFromParcel(parcel: Parcel): SonPolicyBean {
            return SonPolicyBean(parcel)
        }

        override fun newArray(size: Int): Array<SonPolicyBean?> {
            return arrayOfNulls(size)
        }
    }
}
