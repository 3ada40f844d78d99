package com.ucweb.union.base.params;

import java.util.HashMap;

/** Stand-in for the UC union SDK (not served): the values of an ad, by numeric key. */
public class AdParams extends HashMap<Integer, Object> {
}
