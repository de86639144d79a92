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

public final class LongDefault0Adapter implements r_2<Long>, z_2<Long> {
	
	/**
	 * Blank or "null" text becomes 0L. Unlike the Integer adapter, "false" is not mapped and
	 * reaches the numeric read.
	 */
	@Override
	public Long deserialize(s_2 json, Type typeOfT, q_2 context) throws w_2 {
		a_2.s(json, "json");
		a_2.s(typeOfT, "typeOfT");
		a_2.s(context, "context");
		try {
			if (a_2.e(json.i(), "")) {
				return 0L;
			}
		} catch (Exception e) {
		}
		try {
			if (a_2.e(json.i(), "null")) {
				return 0L;
			}
		} catch (Exception e) {
		}
		// Malformed numbers still fail, rethrown wrapped.
		try {
			return json.h();
		} catch (NumberFormatException e) {
			throw new t_2(e);
		}
	}

	@Override
	public s_2 serialize(Long src, Type typeOfSrc, y_2 context) {
		a_2.s(typeOfSrc, "typeOfSrc");
		a_2.s(context, "context");
		return new x_2(src);
	}
}
