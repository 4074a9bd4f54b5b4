/*
 * Carries a list of coin usage records between Android components as a Parcelable. The list is
 * written as a record count followed by each record's fields, and CREATOR reads the count back and
 * rebuilds that many records. Each record writes its nine fields in one fixed order and its
 * creator reads them in the same order, so any change to one side must be made to the other.
 */
package com.brataren.photodance.net.bean.user

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class CoinUsageBean(var list:List<UsageFlow>):Parcelable{
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            // The count goes first so the reader knows how many records follow; an empty list
            // writes only 0.
            writeInt(list.size)
            list.forEach {
                it.writeToParcel(this,flags)
            }
        }
    }
    @Keep
    data class UsageFlow(var balance: Int,
                         var bind: Boolean,
                         var create_time: String,
                         var id: Int,
                         var notes: String,
                         var num: Int,
                         var pm: Int,
                         var type: Int,
                         var uid: Int):Parcelable{
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                writeInt(balance)
                // The Boolean is stored as 1 or 0, and the reader treats any nonzero int as true.
                writeInt(if(bind)1 else 0)
                writeString(create_time)
                writeInt(id)
                writeString(notes)
                writeInt(num)
                writeInt(pm)
                writeInt(type)
                writeInt(uid)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UsageFlow> = object : Parcelable.Creator<UsageFlow> {
                override fun createFromParcel(source: Parcel): UsageFlow {
                    // Arguments are read in exactly the order writeToParcel wrote them; both
                    // strings are asserted non-null, so a parcel holding null there throws
                    // NullPointerException.
                    return UsageFlow(source.readInt(),source.readInt()!=0,source.readString()!!,source.readInt(),source.readString()!!,source.readInt(),source.readInt(),source.readInt(),source.readInt())
                }

                override fun newArray(size: Int): Array<UsageFlow?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoinUsageBean> = object : Parcelable.Creator<CoinUsageBean> {
            override fun createFromParcel(source: Parcel): CoinUsageBean {
                val size = source.readInt()
                // The initial capacity is set to the count just read, for example 3, so adding
                // three records needs no resize.
                val tempList = ArrayList<UsageFlow>(size)
                // Each createFromParcel call reads one record's nine values and moves the parcel
                // position past them, ready for the next record.
                repeat(size){
                    tempList.add(UsageFlow.CREATOR.createFromParcel(source))
                }
                return CoinUsageBean(tempList)
            }

            override fun newArray(size: Int): Array<CoinUsageBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
