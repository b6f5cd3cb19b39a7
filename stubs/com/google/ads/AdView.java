// AdMob banner stand-in: shows no ad
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context pContext, AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}
}
