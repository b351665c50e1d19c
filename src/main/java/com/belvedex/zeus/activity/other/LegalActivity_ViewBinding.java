/*
 * Binds LegalActivity's toolbar and WebView by id, throwing with the field name when either is
 * missing; unbind leaves both references set.
 */
package com.belvedex.zeus.activity.other;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

public class LegalActivity_ViewBinding implements Unbinder {

    public LegalActivity_ViewBinding(LegalActivity target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
    }
}
