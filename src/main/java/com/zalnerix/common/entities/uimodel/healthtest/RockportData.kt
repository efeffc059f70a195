/*
 * Pairs a list of RockportValue readings with a PairTableData table.
 */
package com.zalnerix.common.entities.uimodel.healthtest

import java.util.ArrayList

class RockportData(var values : ArrayList<RockportValue>,
                    var tableData : PairTableData )
