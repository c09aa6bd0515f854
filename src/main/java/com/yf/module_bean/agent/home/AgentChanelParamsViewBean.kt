/*
 * Carries an agent's channel parameters, which are three ActivityItem lists, a list of ActiveBean
 * policy entries, and scalar prices and rates, and can be passed between components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order. Only the scalar fields take part, so the four lists are null in an instance rebuilt from
 * a Parcel.
 */
package com.yf.module_bean.agent.home

import android.os.Parcel
import android.os.Parcelable

class AgentChanelParamsViewBean() : Parcelable {
    var rateList: List<ActivityItem>? = null
    var priceList: List<ActivityItem>? = null
    var activityList: List<ActivityItem>? = null
    var dynamicList:List<ActiveBean>? = null

    /**
     * Being inner, each ActiveBean instance needs an enclosing AgentChanelParamsViewBean to be
     * created.
     */
    inner class ActiveBean {
        var name:String? = null
        var amountIon: Double? = null//信用金额
        var policyName:String? = null//政策名称
        var policyType:Int? = null//代理商政策类型 0：直属代理商政策，1：下级代理商政策
        var depositAmount:String? = null   //普卡代理分润销售价
        var activityPrice:String? = null   //普卡代理活动期分润价格
        var activationPrice:String? = null //普卡非活动期销售价格
    }

    var agentRte = true//是否是套餐
    var agentRate: Float? = null
    var agentFee: Long = 0 //普卡代理分润
    var activityPrice: Long = 0//普卡代理活动分润
    var vip90Price: Long = 0 //终端分润
    var vip150Price: Long = 0   //终端活动分润
    var activationPrice: Long = 0  //销售价格
    var adolesceRate: Float? = null   //费率
    var actMonReward: String ?=null

     override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue records the type along with the value, so a null agentRate or adolesceRate
        // comes back as null.
        parcel.writeValue(agentRate)
        parcel.writeLong(agentFee)
        parcel.writeLong(activityPrice)
        parcel.writeLong(vip90Price)
        parcel.writeLong(vip150Price)
        parcel.writeLong(activationPrice)
        parcel.writeValue(adolesceRate)
        // The Boolean is written as one byte, 1 or 0, and is read back as true for any non-zero
        // byte.
        parcel.writeByte(if (agentRte) 1 else 0)
        parcel.writeString(actMonReward)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        agentRate = parcel.readValue(Float::class.java.classLoader) as? Float
        agentFee = parcel.readLong()
        activityPrice = parcel.readLong()
        vip90Price = parcel.readLong()
        vip150Price = parcel.readLong()
        activationPrice = parcel.readLong()
        adolesceRate = parcel.readValue(Float::class.java.classLoader) as? Float
        agentRte = parcel.readByte() != 0.toByte()
        actMonReward = parcel.readString()
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android uses to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<AgentChanelParamsViewBean> {
        override fun createFromParcel(parcel: Parcel): AgentChanelParamsViewBean {
            return AgentChanelParamsViewBean(parcel)
        }

        override fun newArray(size: Int): Array<AgentChanelParamsViewBean?> {
            return arrayOfNulls(size)
        }
    }

}
