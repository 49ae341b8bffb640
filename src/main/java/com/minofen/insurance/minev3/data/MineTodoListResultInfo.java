/*
 * Holds one page of to-do rows with its paging counters and carries it through Android Parcels.
 * The four ints are written first and the rows list last, and the public Parcel constructor reads
 * them in that order. toString joins the getMd5 of every row, and getMd5 passes that joined text
 * to StringUtils.md5. The page fingerprint therefore depends only on row contents and their order,
 * not on the paging numbers. Each non-trivial method first checks PatchProxy.proxy and returns its
 * result when supported.
 */
package com.minofen.insurance.minev3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.StringUtils;

import java.util.ArrayList;

public class MineTodoListResultInfo implements Parcelable {
  public static ChangeQuickRedirect changeQuickRedirect;

  public int totalPages;
  public int total;
  public int pageNo;
  public int pageSize;
  public ArrayList<MinePageTodoListRowDto> rows;

  public MineTodoListResultInfo() {
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    if (PatchProxy.proxy(new Object[] { dest, new Integer(flags) }, this, changeQuickRedirect,
        false, 5967, new Class[] { Parcel.class, int.class }, void.class).isSupported) {
      return;
    }
    dest.writeInt(this.totalPages);
    dest.writeInt(this.total);
    dest.writeInt(this.pageNo);
    dest.writeInt(this.pageSize);
    dest.writeTypedList(this.rows);
  }

  @Override public int describeContents() {
    return 0;
  }

  public MineTodoListResultInfo(Parcel in) {
    this.totalPages = in.readInt();
    this.total = in.readInt();
    this.pageNo = in.readInt();
    this.pageSize = in.readInt();
    // Rows are rebuilt with MinePageTodoListRowDto.CREATOR, so each row goes through that class's
    // readFromParcel and its PatchProxy check.
    this.rows = in.createTypedArrayList(MinePageTodoListRowDto.CREATOR);
  }

  @Override public String toString() {
    PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
        5968, new Class[0], String.class);
    if (patchResult.isSupported) {
      return (String) patchResult.result;
    }
    // Example: rows whose getMd5 values are h1 and h2 give "h1h2", and swapping the two rows
    // changes the text. A null rows list gives "".
    String text = "";
    if (rows != null) {
      for (MinePageTodoListRowDto row : rows) {
        text += row.getMd5();
      }
    }

    return text;
  }

  public String getMd5() {
    PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
        5969, new Class[0], String.class);
    if (patchResult.isSupported) {
      return (String) patchResult.result;
    }
    // Every empty page passes the same empty text, so all empty pages get one value whatever their
    // total, pageNo or pageSize.
    return StringUtils.md5(toString());
  }

  public static final Creator<MineTodoListResultInfo> CREATOR = new Creator<MineTodoListResultInfo>() {
    @Override
    public MineTodoListResultInfo createFromParcel(Parcel source) {
      return readFromParcel(source);
    }

    @Override
    public MineTodoListResultInfo[] newArray(int size) {
      return createArray(size);
    }

    public MineTodoListResultInfo readFromParcel(Parcel source) {
      PatchProxyResult patchResult = PatchProxy.proxy(new Object[] { source }, this,
          changeQuickRedirect, false, 5970, new Class[] { Parcel.class },
          MineTodoListResultInfo.class);
      if (patchResult.isSupported) {
        return (MineTodoListResultInfo) patchResult.result;
      }
      return new MineTodoListResultInfo(source);
    }

    public MineTodoListResultInfo[] createArray(int size) {
      return new MineTodoListResultInfo[size];
    }
  };
}
