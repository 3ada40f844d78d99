package com.ucweb.union.ads.mediation.config.entry;

import java.util.HashMap;

/**
 * Stand-in for the UC union SDK (not served): the configuration of one ad placement, such as
 * "placement_id", and for native ads "title", "description", "image", "icon", "call_to_action" and
 * "rating".
 */
public class AdEntry extends HashMap<String, String> {
}
