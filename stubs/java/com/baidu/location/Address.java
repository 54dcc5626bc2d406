/*
 * Stand-in for the Baidu Location SDK's Address (a remote location service): the postal address
 * of a fix, made with its Builder by whoever sets the run's location.
 */
package com.baidu.location;

/**
 * Holds only these seven strings, while the SDK's Address also carries codes such as cityCode and
 * adcode.
 */
public final class Address {

    public final String country;
    public final String province;
    public final String city;
    public final String district;
    public final String street;
    public final String streetNumber;
    /** The whole address; when the builder was given none, the parts joined, or null. */
    public final String address;

    private Address(Builder b) {
        country = b.country;
        province = b.province;
        city = b.city;
        district = b.district;
        street = b.street;
        streetNumber = b.streetNumber;
        if (b.address != null) {
            address = b.address;
        } else {
            StringBuilder sb = new StringBuilder();
            for (String part : new String[]{province, city, district, street, streetNumber}) {
                if (part != null) {
                    sb.append(part);
                }
            }
            address = sb.length() == 0 ? null : sb.toString();
        }
    }

    public static class Builder {
        private String country;
        private String province;
        private String city;
        private String district;
        private String street;
        private String streetNumber;
        private String address;

        public Builder country(String country) {
            this.country = country;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder street(String street) {
            this.street = street;
            return this;
        }

        public Builder streetNumber(String streetNumber) {
            this.streetNumber = streetNumber;
            return this;
        }

        public Builder address(String address) {
            this.address = address;
            return this;
        }

        public Address build() {
            return new Address(this);
        }
    }
}
