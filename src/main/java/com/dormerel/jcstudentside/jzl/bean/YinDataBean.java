/*
 * Serializable holder of five strings for one entry (yin_guid, ping_kana, pian_kana, luoma and a
 * sound source), with plain get/set pairs.
 */
package com.dormerel.jcstudentside.jzl.bean;

import java.io.Serializable;

/**
 * With no serialVersionUID, the runtime computes one from the fields, so changing them makes
 * earlier serialized copies fail with InvalidClassException.
 */
public class YinDataBean implements Serializable {

    private String yin_guid;
    private String ping_kana;
    private String pian_kana;
    private String luoma;
    private String kana_sound_source;

    public String getPing_kana() {
        return ping_kana;
    }

    public void setPing_kana(String ping_kana) {
        this.ping_kana = ping_kana;
    }

    public String getYin_guid() {
        return yin_guid;
    }

    public void setYin_guid(String yin_guid) {
        this.yin_guid = yin_guid;
    }

    public String getPian_kana() {
        return pian_kana;
    }

    public void setPian_kana(String pian_kana) {
        this.pian_kana = pian_kana;
    }

    public String getLuoma() {
        return luoma;
    }

    public void setLuoma(String luoma) {
        this.luoma = luoma;
    }

    public String getKana_sound_source() {
        return kana_sound_source;
    }

    public void setKana_sound_source(String kana_sound_source) {
        this.kana_sound_source = kana_sound_source;
    }
}
