/*
 * Base for the preference stores. The constructor opens a private SharedPreferences file named
 * after the app package, and every subclass shares that file.
 */
package com.valnotro.mobile.common.storage;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class BestAbstractSP {
    protected  Context context;
    protected SharedPreferences sharedPreferences;
    public BestAbstractSP(Context context){
        this.context = context;
        sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }
}
