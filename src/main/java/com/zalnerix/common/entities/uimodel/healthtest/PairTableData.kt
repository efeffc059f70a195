/*
 * A table with a header string and rows of string pairs.
 */
package com.zalnerix.common.entities.uimodel.healthtest

import java.util.ArrayList

data class PairTableData(var header : String,
                          var values : ArrayList<Pair<String,String>>)
