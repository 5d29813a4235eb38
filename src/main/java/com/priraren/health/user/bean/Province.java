/*
 * Serializable province with its cities; LocationActivity treats a null or empty list as having no
 * cities.
 */
package com.priraren.health.user.bean;

import java.io.Serializable;
import java.util.List;

public class Province implements Serializable {
    public static final long serialVersionUID = 3964088466755401193L;

    public List<City> city;

    public String provincePhonetic;
    public String provinceName;
}
