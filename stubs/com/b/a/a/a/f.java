// Stand-in for the billing helper's purchase details under its shrunk name; none is read.
package com.b.a.a.a;

public class f {
}
