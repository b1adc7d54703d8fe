package io.draveza.service;

final public class R {
    private R(){}
    final public static class drawable {
		public final static int ic_launcher = 2131230940;
		private drawable(){}
	}
	final public static class raw {
		public final static int test = 2131820544;
		private raw(){}
	}
}
