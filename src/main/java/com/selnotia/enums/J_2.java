package com.selnotia.enums;

public class J_2 extends GradientFillWriter {}
