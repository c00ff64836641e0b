/*
 * Stand-in for AMap's SDK (com.amap.api.*: a map renderer, AMap's search and location services,
 * not served by any registry): a kind of route the app never asks for.
 */
package com.amap.api.services.route;

public class BusRouteResult {
}
