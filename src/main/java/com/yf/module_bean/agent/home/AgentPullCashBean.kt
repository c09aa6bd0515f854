/*
 * Holds the agent's withdrawal card and balances, with one TypeListRes per withdraw type.
 * TypeListRes can travel between screens in a Parcel; its Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, so adding or reordering a field must change both
 * together.
 */
package com.yf.module_bean.agent.home

import android.os.Parcel
import android.os.Parcelable

/**
 * The agent's card and balances; amounts in fen, one entry per withdraw type (1, 10).
 */
class AgentPullCashBean {
    var bankName: String? = null
    var account: String = ""
    var bankLogUrl: String? = null
    var minWithDrawBalance: Long = 0
    var typeListRes: ArrayList<TypeListRes>? = null

    class TypeListRes() : Parcelable {
        /**
         * Defaults to 1, so a TypeListRes built without a Parcel counts as withdraw type 1.
         */
        var type: Int = 1
        var title: String? = null
        var amount: Long = 0
        var totalAmount: String? = null
        var frozenAmount: Long = 0
        var freezeSIMAmt: Long = 0
        var freezeFactorAmt: Long = 0

        constructor(parcel: Parcel) : this() {
            type = parcel.readInt()
            title = parcel.readString()
            amount = parcel.readLong()
            // totalAmount is text while the other amounts are Long, so it goes through readString
            // and writeString.
            totalAmount = parcel.readString()
            frozenAmount = parcel.readLong()
            freezeSIMAmt = parcel.readLong()
            freezeFactorAmt = parcel.readLong()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(type)
            parcel.writeString(title)
            parcel.writeLong(amount)
            parcel.writeString(totalAmount)
            parcel.writeLong(frozenAmount)
            parcel.writeLong(freezeSIMAmt)
            parcel.writeLong(freezeFactorAmt)
        }

        override fun describeContents() = 0

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that Android looks
         * up to rebuild the object from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<TypeListRes> {
            override fun createFromParcel(parcel: Parcel) = TypeListRes(parcel)

            override fun newArray(size: Int) = arrayOfNulls<TypeListRes>(size)
        }
    }
}
