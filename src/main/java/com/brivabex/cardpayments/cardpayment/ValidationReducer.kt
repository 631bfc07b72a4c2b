/*
 * Turns one edited card form field into an updated PaymentFieldsValidation, replacing only that
 * field's FieldValidation through copy and keeping the rest. Validity comes from the passed
 * CardPaymentApi, and every branch applies the same rule for whether the error is shown.
 */
package com.brivabex.cardpayments.cardpayment

import com.brivabex.cardpayments.cardpayment.CardPaymentModel.CardField

/**
 * Reduces validation updates to the card payment form.
 */
internal class ValidationReducer {

    /**
     * The result is a new object and currentValidation is left as it was, so callers must keep the
     * returned value.
     */
    fun applyValidationUpdate(
        currentValidation: PaymentFieldsValidation,
        validationUpdate: CardField,
        mapper: CardPaymentApi
    ): PaymentFieldsValidation {
        // The when has no else branch, so it must cover every CardField subtype, and a new subtype
        // will not compile until it gets a branch here.
        return when (validationUpdate) {
            is CardField.CvvField -> {
                // showError needs both isHandleError and a non-empty value: with isHandleError
                // true and value "", showError is false whatever isValid is, so an empty field is
                // never flagged.
                val validation = FieldValidation(
                    isValid = mapper.isValidCvv(validationUpdate.value),
                    showError = validationUpdate.isHandleError && validationUpdate.value.isNotEmpty()
                )
                // Only cvvValidation changes, and the other five validations carry over.
                currentValidation.copy(cvvValidation = validation)
            }
            is CardField.ExpiryField -> {
                val validation = FieldValidation(
                    isValid = mapper.isValidExpiryDate(validationUpdate.value),
                    showError = validationUpdate.isHandleError && validationUpdate.value.isNotEmpty()
                )
                currentValidation.copy(expiryValidation = validation)
            }
            is CardField.PanField -> {
                val validation = FieldValidation(
                    isValid = mapper.isValidPan(validationUpdate.value),
                    showError = validationUpdate.isHandleError && validationUpdate.value.isNotEmpty()
                )
                currentValidation.copy(panValidation = validation)
            }
            is CardField.EmailField -> {
                val validation = FieldValidation(
                    isValid = mapper.isValidEmail(validationUpdate.value),
                    showError = validationUpdate.isHandleError && validationUpdate.value.isNotEmpty()
                )
                currentValidation.copy(emailValidation = validation)
            }
            is CardField.NameField -> {
                val validation = FieldValidation(
                    isValid = mapper.isValidName(validationUpdate.value),
                    showError = validationUpdate.isHandleError && validationUpdate.value.isNotEmpty()
                )
                currentValidation.copy(customerNameValidation = validation)
            }
            is CardField.PostcodeField -> {
                // This follows the same pattern as the CVV branch, with validity taken from
                // isValidPostcode.
                val validation = FieldValidation(
                    isValid = mapper.isValidPostcode(validationUpdate.value),
                    showError = validationUpdate.isHandleError && validationUpdate.value.isNotEmpty()
                )
                currentValidation.copy(postcodeValidation = validation)
            }
        }
    }
}
