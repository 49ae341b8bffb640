/*
 * Base presenter for a family floor. The constructor builds the view holder through createView.
 * setModel stores the model and then calls onModelChanged. handleClick binds the holder to the
 * given view and then calls updateView. The contract, such as a listener holder, is supplied
 * separately through setContract.
 */
package com.minofen.insurance.minev3.family.floor;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.minofen.insurance.minev3.family.contract.FamilyContract;
import com.minofen.insurance.minev3.family.view.FamilyInfoHolder;

public abstract class FamilyBasePresenter<T extends FamilyContract, V extends FamilyInfoHolder,M extends Parcelable> {
    Context context;
    public V view;//持有view实例，判断view是否存在时使用
    public M model;//持有model实例
    public T contract;//持有接口实例
    /**
     * createView runs inside this constructor, before subclass field initializers, so it must not
     * depend on subclass fields.
     */
    public FamilyBasePresenter(Context context){
        this.context = context;
        this.view = createView();

    }
    public abstract V createView();
    public abstract void onModelChanged(M m);//model改变时触发
    public void setModel(M m){//model赋值
        this.model = m;
        try{
            onModelChanged(this.model);
        }catch (Exception e){

        }
    }

    public void handleClick(View view){//子类调用前先调用父类方法进行view的绑定与展示
        try {
            // A null holder means no view exists, so binding and updateView are both skipped.
            if (this.view != null) {
                this.view.bindViews(view);
                updateView();
            }
        }catch (Exception e){

        }
    }
    public abstract void updateView();//view绑定后调用
    public void bindClickListener(View view, View.OnClickListener listener){
        // A null view or listener is ignored, so any listener already on the view stays in place.
        if(view != null && listener != null)
            view.setOnClickListener(listener);
    }
    public void setTextOrEmpty(TextView tv, String s){
        if(tv == null)
            return;
        if(s == null)
            tv.setText("");
        tv.setText(s);
    }
    public void setContract(T t){
        this.contract = t;
    }
}
