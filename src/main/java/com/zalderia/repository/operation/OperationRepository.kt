/*
 * Contract for saving and reading the stored list of Operation records.
 */
package com.zalderia.repository.operation

import com.zalderia.staff.room.tables.Operation

interface OperationRepository {

    suspend fun saveOperations(list: List<Operation>)

    suspend fun getOperations(): List<Operation>
}
