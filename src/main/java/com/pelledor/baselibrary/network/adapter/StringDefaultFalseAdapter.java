package com.pelledor.baselibrary.network.adapter;

import java.io.IOException;

import o5.g0_2;
import o5.p_2;
import o5.s_2;
import o5.u_2;
import o5.v_2;
import o5.x_2;

import t.h_2;

import v5.b_2;
import v5.c_2;

import z4.a_2;

public final class StringDefaultFalseAdapter extends g0_2<String> {
	
	/**
	 * Every token kind is flattened to text. Arrays and objects come back in serialized form, and
	 * each nested value is read recursively.
	 */
	@Override
	public String read(b_2 in) throws IOException {
		a_2.s(in, "in");
		int token = in.Z();
		// token 0 has no mapping and ends in the default branch
		int tokenCase = token == 0 ? -1 : StringTokenMapping.cases[h_2.a(token)];
		// One shared node stands in for every null element.
		u_2 nullNode = u_2.e;
		switch (tokenCase) {
			case 1:
				p_2 array = new p_2();
				in.b();
				while (in.M()) {
					String next = read(in);
					array.e.add(next == null ? nullNode : new x_2(next));
				}
				in.j();
				return array.toString();
			case 2:
				v_2 object = new v_2();
				in.e();
				while (in.M()) {
					String name = in.T();
					String next = read(in);
					s_2 value = next == null ? nullNode : new x_2(next);
					object.e.put(name, value);
				}
				in.k();
				return object.toString();
			case 3:
				return in.X();
			// If the first numeric read throws, the value is read again through the other
			// accessor.
			case 4:
				try {
					return String.valueOf(in.S());
				} catch (Exception e) {
					return String.valueOf(in.Q());
				}
			case 5:
				return String.valueOf(in.P());
			// A null token is consumed and returned as an empty string rather than null.
			case 6:
				in.V();
				return "";
			default:
				throw new IllegalStateException();
		}
	}

	@Override
	public void write(c_2 out, String value) throws IOException {
		a_2.s(out, "out");
		a_2.s(value, "value");
		out.R(value);
	}
}
