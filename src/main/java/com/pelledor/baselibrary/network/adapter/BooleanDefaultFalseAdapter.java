package com.pelledor.baselibrary.network.adapter;

import java.lang.reflect.Type;

import o5.q_2;
import o5.r_2;
import o5.s_2;
import o5.t_2;
import o5.w_2;
import o5.x_2;
import o5.y_2;
import o5.z_2;

import z4.a_2;

public final class BooleanDefaultFalseAdapter implements r_2<Boolean>, z_2<Boolean> {
    
    /**
     * Blank text, "null" and "0" read as false, and "1" reads as true. Only other values reach the
     * general boolean read.
     */
    @Override
    public Boolean deserialize(s_2 json, Type typeOfT, q_2 context) throws w_2 {
        a_2.s(json, "json");
        a_2.s(typeOfT, "typeOfT");
        a_2.s(context, "context");
        // Each check has its own try, so a failure while reading the text skips only that one
        // check.
        try {
            if (a_2.e(json.i(), "")) {
                return false;
            }
        } catch (Exception e) {
        }
        try {
            if (a_2.e(json.i(), "null")) {
                return false;
            }
        } catch (Exception e) {
        }
        try {
            if (a_2.e(json.i(), "0")) {
                return false;
            }
        } catch (Exception e) {
        }
        try {
            if (a_2.e(json.i(), "1")) {
                return true;
            }
        } catch (Exception e) {
        }
        // Only a NumberFormatException is wrapped; any other failure propagates as thrown.
        try {
            return json.e();
        } catch (NumberFormatException e) {
            throw new t_2(e);
        }
    }

    @Override
    public s_2 serialize(Boolean src, Type typeOfSrc, y_2 context) {
        a_2.s(typeOfSrc, "typeOfSrc");
        a_2.s(context, "context");
        return new x_2(src);
    }
}
