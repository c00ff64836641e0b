/*
 * Unit checks of pure helpers: digit and plate filters, the mobile test, the speech-result joiner,
 * the Gaode and Baidu coordinate conversions and the wait-clock format. Each is checked on normal
 * and malformed input.
 */
package com.brivanor.banyarcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.amap.api.maps.model.LatLng;
import com.brivanor.banyarcar.map.CoodinateCovertor;
import com.brivanor.banyarcar.util.DateUtil;
import com.brivanor.banyarcar.util.JsonParser;
import com.brivanor.banyarcar.util.RegexUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void regexUtilsOnEdgeInput() {
        assertEquals("", RegexUtils.filterNumber(null));
        assertEquals("", RegexUtils.filterNumber("没有数字"));
        // Only digits survive: the dash and the full stop are dropped.
        assertEquals("1380013", RegexUtils.filterNumber("号码是138-0013。"));
        assertEquals("", RegexUtils.filterCarNumber(null));
        // Non-Latin characters, spaces and punctuation are removed, and letters are uppercased.
        assertEquals("A12B", RegexUtils.filterCarNumber("京a 12，b"));
        assertTrue(RegexUtils.isMobileSimple("13800138000"));
        // A mobile must have exactly 11 digits and start with 1. The cases here test a wrong first
        // digit, 10 digits, 12 digits and null.
        assertFalse(RegexUtils.isMobileSimple("23800138000"));
        assertFalse(RegexUtils.isMobileSimple("1380013800"));
        assertFalse(RegexUtils.isMobileSimple("138001380001"));
        assertFalse(RegexUtils.isMobileSimple(null));
    }

    @Test
    public void jsonParserJoinsFirstCandidatesAndSurvivesBadInput() {
        // Only the first candidate of each word slot is kept: "换胎" + "吧".
        assertEquals("换胎吧", JsonParser.parseIatResult(
                "{\"ws\":[{\"cw\":[{\"w\":\"换胎\"},{\"w\":\"还太\"}]},{\"cw\":[{\"w\":\"吧\"}]}]}"));
        assertEquals("", JsonParser.parseIatResult("{\"ws\":[]}"));
        // Empty, truncated, null or candidate-less input yields "" instead of throwing.
        assertEquals("", JsonParser.parseIatResult("{"));
        assertEquals("", JsonParser.parseIatResult(""));
        assertEquals("", JsonParser.parseIatResult(null));
        assertEquals("", JsonParser.parseIatResult("{\"ws\":[{\"cw\":[]}]}"));
    }

    @Test
    public void coordinateConversionsRoundTripLongitudeFirst() {
        String baidu = CoodinateCovertor.gaodeToBaidu("116.397470,39.908823");
        String[] parts = baidu.split(",");
        // Converting to Baidu shifts the point by about +0.0064 in longitude and +0.0063 in
        // latitude.
        assertEquals(116.4039, Double.parseDouble(parts[0]), 1e-3);
        assertEquals(39.9151, Double.parseDouble(parts[1]), 1e-3);
        String back = CoodinateCovertor.baiduToGaode(baidu);
        // The reverse conversion recovers the original to within 2e-5 degrees.
        assertEquals(116.397470, Double.parseDouble(back.split(",")[0]), 2e-5);
        assertEquals(39.908823, Double.parseDouble(back.split(",")[1]), 2e-5);
        // The LatLng overloads take latitude first, unlike the "lng,lat" strings.
        LatLng latLng = CoodinateCovertor.baiduToGaode(CoodinateCovertor.gaodeToBaidu(new LatLng(31.239703, 121.499718)));
        assertEquals(31.239703, latLng.latitude, 2e-5);
        assertEquals(121.499718, latLng.longitude, 2e-5);
        // An empty string, a single value or null gives "".
        assertEquals("", CoodinateCovertor.gaodeToBaidu(""));
        assertEquals("", CoodinateCovertor.baiduToGaode("116.39"));
        assertEquals("", CoodinateCovertor.baiduToGaode((String) null));
    }

    @Test
    public void waitClockText() {
        assertEquals("00:00", DateUtil.rescueTime2(0));
        assertEquals("02:05", DateUtil.rescueTime2(125));
        assertEquals("10:00", DateUtil.rescueTime2(600));
        // Minutes do not roll into hours: 3725 s = 62 × 60 + 5, shown as "62:05".
        assertEquals("62:05", DateUtil.rescueTime2(3725));
    }
}
