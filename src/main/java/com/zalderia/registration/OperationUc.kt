/*
 * Passes reads and writes of Operation rows straight to OperationRepository.
 */
package com.zalderia.registration

import com.zalderia.repository.operation.OperationRepository
import com.zalderia.staff.room.tables.Operation
import java.text.SimpleDateFormat

class OperationUc(private val operationRepository: OperationRepository) {

    private val dateFormat by lazy {
        // Day.month.year with 24-hour time, built on first access only.
        SimpleDateFormat("dd.MM.yyyy HH:mm:ss")
    }

    suspend fun getOperations() = operationRepository.getOperations()

    suspend fun saveOperations(operations: List<Operation>) {
        operationRepository.saveOperations(operations)
    }

}
