package com.telvotia.shayarilikhe.model;

/**
 * An ad-server entry; Share only keeps lists of them.
 */
public class AdModel {
}
