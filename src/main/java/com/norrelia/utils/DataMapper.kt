/*
 * Declares MapStruct conversions: ViewResponse fields are renamed onto Response with revisionDate
 * left unset, and SurveyUiItem is mapped onto its own type.
 */
package com.norrelia.utils

import com.norrelia.data.model.Response
import com.norrelia.data.model.SurveyUiItem
import com.norrelia.network.models.ViewResponse
import org.mapstruct.Mapper
import org.mapstruct.Mapping
import org.mapstruct.Mappings

@Mapper
interface DataMapper {
    /**
     * Properties not listed here are matched by identical names on both types.
     */
    @Mappings(
        Mapping(target = "investigation", source = "investigationIdentifier"),
        Mapping(target = "avatar", source = "responderAvatar"),
        Mapping(target = "responder", source = "responderIdentifier"),
        Mapping(target = "name", source = "responderName"),
        Mapping(target = "survey", source = "surveyIdentifier"),
        Mapping(target = "revisionDate", ignore = true)
    )
    fun viewResponseToResponse(view: ViewResponse): Response
    fun itemToSurveyUiItem(item: SurveyUiItem): SurveyUiItem
}
