/*
 * Assigns the five views of an area-code row to an AreaCodeHolder's fields by resource ID, looking
 * each one up inside the row's root view. ButterKnife.bind finds this class by appending
 * _ViewBinding to the holder's class name and calls this constructor once for each holder.
 */
package com.belvedex.zeus.adapter.holder;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

public class AreaCodeHolder_ViewBinding implements Unbinder {
    public AreaCodeHolder_ViewBinding(AreaCodeHolder target, View source) {
        target.removeImage = Utils.findRequiredViewAsType(source, R.id.image_remove, "field 'removeImage'", ImageView.class);
        target.removeButton = Utils.findRequiredViewAsType(source, R.id.button_remove, "field 'removeButton'", Button.class);
        target.areaCodeEdit = Utils.findRequiredViewAsType(source, R.id.edit_area_code, "field 'areaCodeEdit'", EditText.class);
        target.areaCodeText = Utils.findRequiredViewAsType(source, R.id.text_area_code, "field 'areaCodeText'", TextView.class);
        // areaCodeView is looked up as a plain View, so its class is not checked.
        target.areaCodeView = Utils.findRequiredView(source, R.id.view_area_code, "field 'areaCodeView'");
    }

    @Override
    public void unbind() {
    }
}
