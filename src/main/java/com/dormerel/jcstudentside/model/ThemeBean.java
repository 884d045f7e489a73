/*
 * Holds an integer rc and a list of RvBean entries, each a pair of strings, with no parsing or
 * checks on either value.
 */
package com.dormerel.jcstudentside.model;

import java.util.List;

/**
 * Themes of the share card of the older API: a background colour (hex, no '#') and an image.
 */
public class ThemeBean {
    private int rc;
    private List<RvBean> rv;

    public int getRc() {
        return rc;
    }

    public void setRc(int rc) {
        this.rc = rc;
    }

    public List<RvBean> getRv() {
        return rv;
    }

    public void setRv(List<RvBean> rv) {
        this.rv = rv;
    }

    public static class RvBean {
        /**
         * Kept as raw text, so turning it into a colour, including adding any prefix, is left to
         * the caller.
         */
        private String attribute;
        private String image;

        public String getAttribute() {
            return attribute;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
