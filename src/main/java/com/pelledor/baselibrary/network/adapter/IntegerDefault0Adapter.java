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

public final class IntegerDefault0Adapter implements r_2<Integer>, z_2<Integer> {
	
	/**
	 * Blank text, "null" and "false" all become 0, so a false sent where a number is expected
	 * reads as zero.
	 */
	@Override
	public Integer deserialize(s_2 json, Type typeOfT, q_2 context) throws w_2 {
	    a_2.s(json, "json");
	    a_2.s(typeOfT, "typeOfT");
	    a_2.s(context, "context");
        // An exception while reading the text skips only this one check.
        try {
            if (a_2.e(json.i(), "")) {
                return 0;
            }
        } catch (Exception e) {
        }
        try {
            if (a_2.e(json.i(), "null")) {
                return 0;
            }
        } catch (Exception e) {
        }
        try {
            if (a_2.e(json.i(), "false")) {
                return 0;
            }
        } catch (Exception e) {
        }
        // Malformed numbers still fail, rethrown wrapped in t_2.
        try {
            return json.g();
        } catch (NumberFormatException e) {
            throw new t_2(e);
        }
    }

    @Override
    public s_2 serialize(Integer src, Type typeOfSrc, y_2 context) {
        a_2.s(typeOfSrc, "typeOfSrc");
        a_2.s(context, "context");
        return new x_2(src);
    }
}
