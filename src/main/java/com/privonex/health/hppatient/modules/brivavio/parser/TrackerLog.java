/*
 * Turns one JSON log entry from the tracker log response into an IndividualTrackerLogModel, or
 * returns null when the entry cannot be built. Common fields (ids, dates, creator, review
 * comments, attachments) are always copied first. Tracker entries (itemEntryType "1") then look up
 * their tracker's numeric "type" in the tracker-types response and either hand off to a
 * LogListObjectCreater builder or format the data fields here. Note entries (itemEntryType "2" or
 * "18") only pick a view type and copy the note text. Any exception outside the inner guarded
 * blocks is caught at the end and turns into a null result.
 */
package com.privonex.health.hppatient.modules.brivavio.parser;

import app.api.ApiUrls;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;

import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.modules.brivavio.models.Attachments;
import com.privonex.health.hppatient.modules.brivavio.models.IndividualTrackerLogModel;
import com.privonex.health.hppatient.modules.brivavio.models.ReviewComments;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stateless holder for the single static factory; callers use it without creating an instance.
 */
public class TrackerLog {

    /**
     * The int readings are supplied by the caller and do not come from itemNoteObj;
     * trackerTypesResponseNoNulls maps tracker names to type definitions, and unitConfigObj maps
     * field-label keys to unit lookups. Returns null whenever a builder or any unguarded lookup
     * throws.
     */
    public static IndividualTrackerLogModel createIndividualTrackerLogModel(final BaseActivity mActivityContext,
                                                                         final JSONObject itemNoteObj,
                                                                         final JSONObject trackerTypesResponseNoNulls,
                                                                         final JSONObject unitConfigObj,
                                                                         final String trackerName,
                                                                         final int height,
                                                                         final int weight,
                                                                         final int waist,
                                                                         final int temperature,
                                                                         final int bloodsugar,
                                                                         final int cholesterol,
                                                                         final int keton,
                                                                         final int urineGlucose) {
        try {
            IndividualTrackerLogModel individualTrackerLogModel = new IndividualTrackerLogModel();

            // Copies the caller's readings onto the model unchanged; cholesterol is not stored
            // here and only feeds valueSm below.
            individualTrackerLogModel.setHeight(height);
            individualTrackerLogModel.setWeight(weight);
            individualTrackerLogModel.setWaist(waist);
            individualTrackerLogModel.setTemperature(temperature);
            individualTrackerLogModel.setBloodsugar(bloodsugar);
            individualTrackerLogModel.setBloodKeton(keton);
            individualTrackerLogModel.setUrineGlucose(urineGlucose);

            individualTrackerLogModel.setTitle("Title");

            // Each optional field below is copied only when AppUtils.hasValidJsonValue accepts the
            // key, so absent keys leave the model's own defaults in place.
            if (AppUtils.hasValidJsonValue(itemNoteObj, "itemEntryType")) {
                individualTrackerLogModel.setItemEntryType(itemNoteObj.optString("itemEntryType"));
            }

            // valueSm holds the reading that matches the entry's tracker, as text, and later
            // serves as a key into the unit config. For example, trackerName "Weight" with weight
            // 72 gives "72", because the comparisons ignore case. An unmatched name leaves it "",
            // and an entry without trackerName falls back to the trackerName argument.
            String valueSm = "";

            if (AppUtils.hasValidJsonValue(itemNoteObj, "trackerName")) {
                final String trackerNameSm = itemNoteObj.optString("trackerName");
                if (trackerNameSm.equalsIgnoreCase("height")) {
                    valueSm = "" + height;
                } else if (trackerNameSm.equalsIgnoreCase("weight")) {
                    valueSm = weight + "";
                } else if (trackerNameSm.equalsIgnoreCase("Waist Measurement")) {
                    valueSm = waist + "";
                } else if (trackerNameSm.equalsIgnoreCase("temperature")) {
                    valueSm = temperature + "";
                } else if (trackerNameSm.equalsIgnoreCase("Blood Sugar")) {
                    valueSm = bloodsugar + "";
                } else if (trackerNameSm.equalsIgnoreCase("cholesterol")) {
                    valueSm = cholesterol + "";
                } else if (trackerNameSm.equalsIgnoreCase("Urine Glucose")) {
                    valueSm = urineGlucose + "";
                } else if (trackerNameSm.equalsIgnoreCase("Blood Ketone")) {
                    valueSm = keton + "";
                }
            } else {
                // With no trackerName in the JSON, the caller's trackerName string is used as the
                // value itself, so a null argument makes valueSm null.
                valueSm = trackerName;
            }

            if (AppUtils.hasValidJsonValue(itemNoteObj, "trackerName")) {
                // Resolves the tracker's image resource through app.util.AppUtils, a different
                // class from the imported app.util3.AppUtils.
                individualTrackerLogModel.setTrackerTypeImageRes(app.util.AppUtils.getTrackableStringId(itemNoteObj.optString("trackerName")));
            }

            // Keeps the whole raw entry as a string on the model so the complete JSON stays
            // available after parsing.
            if (itemNoteObj != null && itemNoteObj.toString().length() != 0) {
                individualTrackerLogModel.setEntrieItemResponse(itemNoteObj.toString());
            }

            if (AppUtils.hasValidJsonValue(itemNoteObj, "id")) {
                // The id must be set here, before the attachments are parsed, because generated
                // attachment URLs embed it as phrItemEntryId.
                individualTrackerLogModel.setId(itemNoteObj.optString("id"));
            }
            if (AppUtils.hasValidJsonValue(itemNoteObj, "trackerName")) {
                individualTrackerLogModel.setTrackerName(itemNoteObj.optString("trackerName"));
            }

            if (AppUtils.hasValidJsonValue(itemNoteObj, "trackableId")) {
                individualTrackerLogModel.setTrackableId(itemNoteObj.optString("trackableId"));
            }

            if (AppUtils.hasValidJsonValue(itemNoteObj, "trackerId")) {
                individualTrackerLogModel.setTrackerId(itemNoteObj.optString("trackerId"));
            }

            if (AppUtils.hasValidJsonValue(itemNoteObj, "hasAttachment")) {
                individualTrackerLogModel.setHasAttachment(itemNoteObj.optBoolean("hasAttachment"));
            }

            if (AppUtils.hasValidJsonValue(itemNoteObj, "noteEntryType")) {
                individualTrackerLogModel.setNoteEntryType(itemNoteObj.optString("noteEntryType"));
            }

            if (AppUtils.hasValidJsonValue(itemNoteObj, "recordedDate")) {
                individualTrackerLogModel.setRecordedDate(itemNoteObj.optString("recordedDate"));
            }
            if (AppUtils.hasValidJsonValue(itemNoteObj, "recordedTime")) {
                individualTrackerLogModel.setRecordedTime(itemNoteObj.optString("recordedTime"));
            }
            if (AppUtils.hasValidJsonValue(itemNoteObj, "recordedDateTimezone")) {
                individualTrackerLogModel.setRecordedDateTimezone(itemNoteObj.optString("recordedDateTimezone"));
            }
            if (AppUtils.hasValidJsonValue(itemNoteObj, "recordedTimeTimezone")) {
                individualTrackerLogModel.setRecordedTimeTimezone(itemNoteObj.optString("recordedTimeTimezone"));
            }
            if (AppUtils.hasValidJsonValue(itemNoteObj, "isValueBreached")) {
                individualTrackerLogModel.setValueBreached(itemNoteObj.optBoolean("isValueBreached", false));
            }


            if (AppUtils.hasValidJsonValue(itemNoteObj, "viewStatus")) {
                individualTrackerLogModel.setViewStatus(itemNoteObj.optInt("viewStatus", 0));
            }
            if (AppUtils.hasValidJsonValue(itemNoteObj, "canDelete")) {
                individualTrackerLogModel.setCanDelete(itemNoteObj.optBoolean("canDelete", false));
            }
            if (AppUtils.hasValidJsonValue(itemNoteObj, "canEdit")) {
                individualTrackerLogModel.setCanEdit(itemNoteObj.optBoolean("canEdit", false));
            }
            if (AppUtils.hasValidJsonValue(itemNoteObj, "hasAttachment")) {
                individualTrackerLogModel.setHasAttachment(itemNoteObj.optBoolean("hasAttachment", false));
            }

            if (AppUtils.hasValidJsonValue(itemNoteObj, "dateCreated")) {
                individualTrackerLogModel.setDateCreated(itemNoteObj.optString("dateCreated"));
            }

            if (AppUtils.hasValidJsonValue(itemNoteObj, "dateCreatedTimezone")) {
                // The "dateCreatedTimezone" value is stored through setAddedDate, not through a
                // timezone setter.
                individualTrackerLogModel.setAddedDate(itemNoteObj.optString("dateCreatedTimezone"));
            }

            if (AppUtils.hasValidJsonValue(itemNoteObj, "timezone")) {
                individualTrackerLogModel.setTimezone(itemNoteObj.optString("timezone"));
            }

            // Only userId and name are read from the nested creator object; each one is guarded on
            // its own, so a creator with only a name still sets that name.
            if (AppUtils.hasValidJsonValue(itemNoteObj, "creator")) {
                JSONObject obj1 = itemNoteObj.optJSONObject("creator");

                if (AppUtils.hasValidJsonValue(obj1, "userId")) {
                    individualTrackerLogModel.setUserId(obj1.optString("userId"));
                }
                if (AppUtils.hasValidJsonValue(obj1, "name")) {
                    individualTrackerLogModel.setCreatorName(obj1.optString("name"));
                }
            }

            if (AppUtils.hasValidJsonValue(itemNoteObj, "lastUpdated")) {
                individualTrackerLogModel.setLastUpdated(itemNoteObj.optString("lastUpdated"));
            }

            // The nested data.note string is stored as the doctor's note comment; a "data" value
            // that is not an object yields null from optJSONObject and is skipped.
            if (AppUtils.hasValidJsonValue(itemNoteObj, "data")) {
                JSONObject dataObj = itemNoteObj.optJSONObject("data");
                if (dataObj != null && AppUtils.hasValidJsonValue(dataObj, "note")) {
                    individualTrackerLogModel.setDataNoteCommentFromDr(dataObj.optString("note"));
                }
            }

            if (AppUtils.hasValidJsonValue(itemNoteObj, "takenFrom")) {
                individualTrackerLogModel.setTakenFrom(itemNoteObj.optInt("takenFrom"));
            }


            // Review comments have their own try block, so a malformed array is printed and
            // skipped while the rest of the entry still parses; in that case setReviewCommentses
            // is never called.
            try {
                if (AppUtils.hasValidJsonValue(itemNoteObj, "reviewComments")) {
                    ArrayList<ReviewComments> rcs = new ArrayList<>();
                    // getJSONArray throws if "reviewComments" is not an array, and that exception
                    // lands in the catch just below.
                    JSONArray array = itemNoteObj.getJSONArray("reviewComments");
                    for (int nn = 0; nn < array.length(); nn++) {
                        JSONObject object1 = array.getJSONObject(nn);
                        ReviewComments rs = new ReviewComments();

                        if (AppUtils.hasValidJsonValue(object1, "id")) {
                            // The id is read as an int and turned back into text: "17" or 17 gives
                            // "17", while a value that cannot be read as a number gives "0".
                            rs.setId(object1.optInt("id") + "");
                        }

                        if (AppUtils.hasValidJsonValue(object1, "dateCreated")) {
                            rs.setDateCreated(object1.optString("dateCreated"));
                        }

                        if (AppUtils.hasValidJsonValue(object1, "msg")) {
                            rs.setMsg(object1.optString("msg"));
                        }

                        // Team member name, icon and id come from the nested
                        // patientMonitorTeamMember object, each guarded separately.
                        if (AppUtils.hasValidJsonValue(object1, "patientMonitorTeamMember")) {
                            JSONObject object2 = object1.optJSONObject("patientMonitorTeamMember");
                            if (AppUtils.hasValidJsonValue(object2, "employeeName")) {
                                rs.setEmployeeName(object2.optString("employeeName"));
                            }
                            if (AppUtils.hasValidJsonValue(object2, "profileIcon")) {
                                rs.setProfileIcon(object2.optString("profileIcon"));
                            }
                            if (AppUtils.hasValidJsonValue(object2, "id")) {
                                rs.setEmployId(object2.optString("id"));
                            }
                        }
                        // Each array element adds one ReviewComments, even when none of its keys
                        // were present.
                        rcs.add(rs);
                    }
                    individualTrackerLogModel.setReviewCommentses(rcs);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // An empty attachments array still results in an empty, non-null list on the model.
            if (AppUtils.hasValidJsonValue(itemNoteObj, "attachments")) {
                JSONArray jsonArray = itemNoteObj.optJSONArray("attachments");
                ArrayList<Attachments> treatDetail = new ArrayList<>();

                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj1 = jsonArray.optJSONObject(i);
                        Attachments attachments = new Attachments();
                        attachments.setId(obj1.optString("id"));
                        attachments.setTitle(obj1.optString("title"));
                        // A server-supplied link is used as is. Otherwise the URL is built from
                        // ApiUrls.phrItemAttachmentUrl plus token, attachment id and entry id,
                        // each parameter starting with "&". For example, attachment "a9" on entry
                        // "e5" ends in "&attachmentId=a9&phrItemEntryId=e5".
                        if(AppUtils.hasValidJsonValue(obj1, "link")) {
                            attachments.setUrl(obj1.optString("link"));
                        }else{
                            attachments.setUrl(ApiUrls.phrItemAttachmentUrl + "&token=" + PreferenceStore.getUserAuthToken(mActivityContext)+"&attachmentId="+obj1.optString("id")+"&phrItemEntryId="+individualTrackerLogModel.getId());
                        }
                        treatDetail.add(attachments);
                    }
                }

                individualTrackerLogModel.setAttachments(treatDetail);
            }

            // Only tracker entries, meaning itemEntryType "1" with a trackerName, take this
            // branch. The tracker's definition is looked up by name in
            // trackerTypesResponseNoNulls. If the name is missing there, optJSONObject returns
            // null, the chained optString throws, and the outer catch makes the method return
            // null.
            if (AppUtils.hasValidJsonValue(itemNoteObj, "trackerName") && AppUtils.hasValidJsonValue(itemNoteObj, "itemEntryType") && "1".equalsIgnoreCase(itemNoteObj.optString("itemEntryType"))) {
                //trackerTypes
                if ((trackerTypesResponseNoNulls.optJSONObject(individualTrackerLogModel.getTrackerName()).optString("type")).equalsIgnoreCase("26")) {
                    try {
                        // Each builder receives the partly filled model and returns the model to
                        // use. If the builder throws, the model becomes null and the method
                        // returns null at the end.
                        individualTrackerLogModel = LogListObjectCreater.getPainObject(mActivityContext, individualTrackerLogModel, itemNoteObj, unitConfigObj, trackerTypesResponseNoNulls, valueSm);
                    } catch (Exception e) {
                        e.printStackTrace();
                        individualTrackerLogModel = null;
                    }
                } else if ((trackerTypesResponseNoNulls.optJSONObject(individualTrackerLogModel.getTrackerName()).optString("type")).equalsIgnoreCase("25")) {
                    try {
                        individualTrackerLogModel = LogListObjectCreater.getThyroidObject(mActivityContext, individualTrackerLogModel, itemNoteObj, unitConfigObj, trackerTypesResponseNoNulls, valueSm);
                    } catch (Exception e) {
                        e.printStackTrace();
                        individualTrackerLogModel = null;
                    }
                } else if ((trackerTypesResponseNoNulls.optJSONObject(individualTrackerLogModel.getTrackerName()).optString("type")).equalsIgnoreCase("24")) {
                    try {
                        individualTrackerLogModel = LogListObjectCreater.getCholesterolObject(mActivityContext, individualTrackerLogModel, itemNoteObj, unitConfigObj, trackerTypesResponseNoNulls, valueSm);
                    } catch (Exception e) {
                        e.printStackTrace();
                        individualTrackerLogModel = null;
                    }
                } else if ((trackerTypesResponseNoNulls.optJSONObject(individualTrackerLogModel.getTrackerName()).optString("type")).equalsIgnoreCase("23")) {
                    try {
                        individualTrackerLogModel = LogListObjectCreater.getCreatinineObject(mActivityContext, individualTrackerLogModel, itemNoteObj, unitConfigObj, trackerTypesResponseNoNulls, valueSm);
                    } catch (Exception e) {
                        e.printStackTrace();
                        individualTrackerLogModel = null;
                    }
                } else if ((trackerTypesResponseNoNulls.optJSONObject(individualTrackerLogModel.getTrackerName()).optString("type")).equalsIgnoreCase("22")) {
                    try {
                        individualTrackerLogModel = LogListObjectCreater.getSleepObject(mActivityContext, individualTrackerLogModel, itemNoteObj, unitConfigObj, trackerTypesResponseNoNulls, valueSm);
                    } catch (Exception e) {
                        e.printStackTrace();
                        individualTrackerLogModel = null;
                    }
                } else if ((trackerTypesResponseNoNulls.optJSONObject(individualTrackerLogModel.getTrackerName()).optString("type")).equalsIgnoreCase("21")) {
                    try {
                        individualTrackerLogModel = LogListObjectCreater.getExerciseObject(mActivityContext, individualTrackerLogModel, itemNoteObj, unitConfigObj, trackerTypesResponseNoNulls, valueSm);
                    } catch (Exception e) {
                        e.printStackTrace();
                        individualTrackerLogModel = null;
                    }
                } else if ((trackerTypesResponseNoNulls.optJSONObject(individualTrackerLogModel.getTrackerName()).optString("type")).equalsIgnoreCase("20")) {
                    try {
                        individualTrackerLogModel = LogListObjectCreater.getPulseObject(mActivityContext, individualTrackerLogModel, itemNoteObj, unitConfigObj, trackerTypesResponseNoNulls, valueSm);
                    } catch (Exception e) {
                        e.printStackTrace();
                        individualTrackerLogModel = null;
                    }
                } else if ((trackerTypesResponseNoNulls.optJSONObject(individualTrackerLogModel.getTrackerName()).optString("type")).equalsIgnoreCase("4")) {
                    try {
                        individualTrackerLogModel = LogListObjectCreater.getBloodSugerObject(mActivityContext, individualTrackerLogModel, itemNoteObj, unitConfigObj, trackerTypesResponseNoNulls, valueSm);
                    } catch (Exception e) {
                        e.printStackTrace();
                        individualTrackerLogModel = null;
                    }
                } else if ((trackerTypesResponseNoNulls.optJSONObject(individualTrackerLogModel.getTrackerName()).optString("type")).equalsIgnoreCase("50")) {
                    try {
                        individualTrackerLogModel = LogListObjectCreater.getMoodObject(mActivityContext, individualTrackerLogModel, itemNoteObj, unitConfigObj, trackerTypesResponseNoNulls, valueSm);
                    } catch (Exception e) {
                        e.printStackTrace();
                        individualTrackerLogModel = null;
                    }
                } else if ((trackerTypesResponseNoNulls.optJSONObject(individualTrackerLogModel.getTrackerName()).optString("type")).equalsIgnoreCase("2")) {

                    // A type "2" entry without data is returned early, carrying only the common
                    // fields set above.
                    if (!AppUtils.hasValidJsonValue(itemNoteObj, "data")) {
                        return individualTrackerLogModel;
                    }

                    // An object-valued data gets view type 1 with values joined by "/"; any other
                    // data value is stored as raw text with view type 2.
                    JSONObject dataObject = itemNoteObj.optJSONObject("data");
                    if (dataObject != null) {
                        individualTrackerLogModel.setViewType(1);
                        if (AppUtils.hasValidJsonValue(dataObject, "fields")) {
                            JSONArray fields = dataObject.optJSONArray("fields");

                            String noteDataString = "";

                            for (int i = 0; i < fields.length(); i++) {
                                JSONObject xObject = fields.optJSONObject(i);

                                // Only non-empty values are joined, each followed by "/". Values
                                // are locale-formatted when possible and left raw when formatting
                                // throws.
                                if (xObject.optString("value").length() > 0) {
                                    // falls back to the raw value when it cannot be formatted
                                    try {
                                        noteDataString = noteDataString + AppUtils.formatNumberLocale(mActivityContext, xObject.optString("value")) + "/";
                                    } catch (Exception e) {
                                        noteDataString = noteDataString + xObject.optString("value") + "/";
                                    }
                                }

                                // Unit lookup keys are the field label lowercased with spaces
                                // turned into underscores, so "Blood Sugar" becomes "blood_sugar".
                                String key = xObject.optString("label").toLowerCase().replaceAll(" ", "_");
                                // This test passes whenever unitConfigObj is non-null; a null
                                // config throws here and the outer catch returns null.
                                if (unitConfigObj.toString() != null) {
                                    String replaceKey = "";
                                    replaceKey = "22Feb2015 a JSON Object selected" + unitConfigObj.optJSONObject(xObject.optString("label").toLowerCase().replaceAll(" ", "_"));

                                    // With a known reading, the unit is taken from
                                    // unitConfigObj[labelKey][valueSm]; otherwise it is the first
                                    // field's unit in the tracker definition. Because this runs
                                    // once per field, the last field's result is the one kept.
                                    if (valueSm.length() > 0) {
                                        individualTrackerLogModel.setDataUnit(AppUtils.getDosageTakenLabel(mActivityContext, unitConfigObj.optJSONObject(xObject.optString("label").toLowerCase().replaceAll(" ", "_")).optString(valueSm)));
                                    } else {
                                        individualTrackerLogModel.setDataUnit(AppUtils.getDosageTakenLabel(mActivityContext, trackerTypesResponseNoNulls.optJSONObject(itemNoteObj.optString("trackerName")).optJSONArray("fields").optJSONObject(0).optString("unit")));
                                    }
                                }
                            }
                            // Drops the trailing "/": values "120" and "80", if formatting leaves
                            // them as they are, give "120/80/" and then "120/80". If no field had
                            // a value the string is empty, substring throws, and the method
                            // returns null.
                            noteDataString = noteDataString.substring(0, noteDataString.length() - 1);
                            individualTrackerLogModel.setData(noteDataString);
                        }
                    } else {
                        // The data key was already checked before reaching this branch; here its
                        // non-object value is copied as text along with the creator name.
                        if (AppUtils.hasValidJsonValue(itemNoteObj, "data")) {
                            individualTrackerLogModel.setData(itemNoteObj.optString("data"));
                        }
                        if (AppUtils.hasValidJsonValue(itemNoteObj, "creator")) {
                            JSONObject objectnt = itemNoteObj.optJSONObject("creator");
                            if (AppUtils.hasValidJsonValue(objectnt, "name")) {
                                individualTrackerLogModel.setCreatorName(objectnt.optString("name"));
                            }
                        }
                        individualTrackerLogModel.setViewType(2);
                    }
                } else if ((trackerTypesResponseNoNulls.optJSONObject(individualTrackerLogModel.getTrackerName()).optString("type")).equalsIgnoreCase("1")) {
                    // Type "1" follows the same shape as type "2" but does not return early
                    // without data, and it joins values with ":" instead of "/".
                    if (AppUtils.hasValidJsonValue(itemNoteObj, "data")) {
                        JSONObject dataObject = itemNoteObj.optJSONObject("data");
                        if (dataObject != null) {
                            individualTrackerLogModel.setViewType(1);
                            if (AppUtils.hasValidJsonValue(dataObject, "fields")) {
                                JSONArray fields = dataObject.optJSONArray("fields");

                                String noteDataString = "";

                                for (int i = 0; i < fields.length(); i++) {
                                    JSONObject xObject = fields.optJSONObject(i);

                                    if (xObject.optString("value").length() > 0) {
                                        try {
                                            // Each non-empty value is passed through
                                            // getDosageTakenLabel before being joined, so values
                                            // here are shown as labels and not as numbers.
                                            noteDataString = noteDataString + AppUtils.getDosageTakenLabel(mActivityContext, xObject.optString("value")) +":";
                                        } catch (Exception e) {
                                            noteDataString = noteDataString + AppUtils.getDosageTakenLabel(mActivityContext, xObject.optString("value"))+":";
                                        }
                                    }

                                    String key = xObject.optString("label").toLowerCase().replaceAll(" ", "_");
                                    if (unitConfigObj.toString() != null) {
                                        String replaceKey = "";
                                        replaceKey = "22Feb2015 b JSON Object selected" + unitConfigObj.optJSONObject(xObject.optString("label").toLowerCase().replaceAll(" ", "_"));

                                        if (valueSm.length() > 0) {
                                            System.out.println("TEM 1");
                                            individualTrackerLogModel.setDataUnit(AppUtils.getDosageTakenLabel(mActivityContext, unitConfigObj.optJSONObject(xObject.optString("label").toLowerCase().replaceAll(" ", "_")).optString(valueSm)));
                                        } else {
                                            System.out.println("TEM 2" + trackerTypesResponseNoNulls.optJSONObject(itemNoteObj.optString("trackerName")));
                                            individualTrackerLogModel.setDataUnit(AppUtils.getDosageTakenLabel(mActivityContext, trackerTypesResponseNoNulls.optJSONObject(itemNoteObj.optString("trackerName")).optJSONArray("fields").optJSONObject(0).optString("unit")));
                                        }

                                        // A non-blank unit on the entry's own first field takes
                                        // precedence over both lookups above, since it is applied
                                        // after them on every pass of the loop.
                                        if (!(fields.optJSONObject(0).optString("unit").trim().isEmpty())) {
                                            System.out.println("TEM 3" + fields.optJSONObject(0).optString("unit"));
                                            individualTrackerLogModel.setDataUnit(AppUtils.getDosageTakenLabel(mActivityContext, fields.optJSONObject(0).optString("unit")));
                                        }
                                    }
                                }
                                // Drops the trailing ":": values "2" and "tablets", if the label
                                // lookup keeps them as they are, become "2:tablets". An empty
                                // result makes substring throw, and the method returns null.
                                noteDataString = noteDataString.substring(0, noteDataString.length() - 1);
                                individualTrackerLogModel.setData(noteDataString);
                            }
                        } else {
                            if (AppUtils.hasValidJsonValue(itemNoteObj, "data")) {
                                individualTrackerLogModel.setData(itemNoteObj.optString("data"));
                            }
                            if (AppUtils.hasValidJsonValue(itemNoteObj, "creator")) {
                                JSONObject objectnt = itemNoteObj.optJSONObject("creator");
                                if (AppUtils.hasValidJsonValue(objectnt, "name")) {
                                    individualTrackerLogModel.setCreatorName(objectnt.optString("name"));
                                }
                            }
                            individualTrackerLogModel.setViewType(2);
                        }
                    }

                    // Rebuilds the attachment list from the same JSON, replacing the list set
                    // earlier with one of the same content.
                    if (AppUtils.hasValidJsonValue(itemNoteObj, "attachments")) {
                        JSONArray jsonArray = itemNoteObj.optJSONArray("attachments");

                        ArrayList<Attachments> treatDetail = new ArrayList<>();

                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj1 = jsonArray.optJSONObject(i);
                                Attachments attachments = new Attachments();
                                attachments.setId(obj1.optString("id"));
                                attachments.setTitle(obj1.optString("title"));
                                if(AppUtils.hasValidJsonValue(obj1, "link")) {
                                    attachments.setUrl(obj1.optString("link"));
                                }else{
                                    attachments.setUrl(ApiUrls.phrItemAttachmentUrl + "&token=" + PreferenceStore.getUserAuthToken(mActivityContext) + "&attachmentId=" + obj1.optString("id")+"&phrItemEntryId="+individualTrackerLogModel.getId());
                                }
                                treatDetail.add(attachments);
                            }
                        }

                        individualTrackerLogModel.setAttachments(treatDetail);
                    }
                } else if ((trackerTypesResponseNoNulls.optJSONObject(individualTrackerLogModel.getTrackerName()).optString("type")).equalsIgnoreCase("53")) {
                    try {
                        // Type "53" still runs the attachment parsing below after the builder. If
                        // the builder failed, the model is null at that point, the attachment code
                        // throws, and the outer catch returns null.
                        individualTrackerLogModel = LogListObjectCreater.getUrineGlucoseOrKetoneObject(mActivityContext, individualTrackerLogModel, itemNoteObj, unitConfigObj, trackerTypesResponseNoNulls, valueSm);
                    } catch (Exception e) {
                        e.printStackTrace();
                        individualTrackerLogModel = null;
                    }

                    if (AppUtils.hasValidJsonValue(itemNoteObj, "attachments")) {
                        JSONArray jsonArray = itemNoteObj.optJSONArray("attachments");

                        ArrayList<Attachments> treatDetail = new ArrayList<>();

                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj1 = jsonArray.optJSONObject(i);
                                Attachments attachments = new Attachments();
                                attachments.setId(obj1.optString("id"));
                                attachments.setTitle(obj1.optString("title"));
                                if(AppUtils.hasValidJsonValue(obj1, "link")) {
                                    attachments.setUrl(obj1.optString("link"));
                                }else{
                                    attachments.setUrl(ApiUrls.phrItemAttachmentUrl + "&token=" + PreferenceStore.getUserAuthToken(mActivityContext) + "&attachmentId=" + obj1.optString("id")+"&phrItemEntryId="+individualTrackerLogModel.getId());
                                }
                                treatDetail.add(attachments);
                            }
                        }

                        individualTrackerLogModel.setAttachments(treatDetail);
                    }
                } else if ((trackerTypesResponseNoNulls.optJSONObject(individualTrackerLogModel.getTrackerName()).optString("type")).equalsIgnoreCase("52")) {
                    try {
                        // The physical tracker and ECG builders are called without the activity
                        // context; the ECG builder also receives no unit or type config.
                        individualTrackerLogModel = LogListObjectCreater.getPhysicalTrackerObject(individualTrackerLogModel, itemNoteObj, unitConfigObj, trackerTypesResponseNoNulls, valueSm);
                    } catch (Exception e) {
                        e.printStackTrace();
                        individualTrackerLogModel = null;
                    }
                } else if ((trackerTypesResponseNoNulls.optJSONObject(individualTrackerLogModel.getTrackerName()).optString("type")).equalsIgnoreCase("54")) {
                    try {
                        individualTrackerLogModel = LogListObjectCreater.getEcgTrackerObject(individualTrackerLogModel, itemNoteObj);
                    } catch (Exception e) {
                        e.printStackTrace();
                        individualTrackerLogModel = null;
                    }
                } else if ((trackerTypesResponseNoNulls.optJSONObject(individualTrackerLogModel.getTrackerName()).optString("type")).equalsIgnoreCase("55")) {
                    try {
                        individualTrackerLogModel = LogListObjectCreater.getUrineOutputOrThirstObject(mActivityContext, individualTrackerLogModel, itemNoteObj, unitConfigObj, trackerTypesResponseNoNulls, valueSm);
                    } catch (Exception e) {
                        e.printStackTrace();
                        individualTrackerLogModel = null;
                    }
                } else if (!AppUtils.hasValidJsonValue(itemNoteObj, "data")) {

                    return individualTrackerLogModel;
                } else {
                    JSONObject dataObject = itemNoteObj.optJSONObject("data");
                    if (dataObject != null) {
                        // Unrecognised tracker types with object data use view type 15 and list
                        // every field, empty values included, as "label : value" lines.
                        individualTrackerLogModel.setViewType(15);

                        if (AppUtils.hasValidJsonValue(dataObject, "fields")) {
                            JSONArray fields = dataObject.optJSONArray("fields");

                            String noteDataString = "";

                            for (int i = 0; i < fields.length(); i++) {
                                JSONObject xObject = fields.optJSONObject(i);

                                if (xObject.optString("value").length() > 0) {
                                    System.out.println("TEM   1");
                                }

                                // falls back to the raw value when it cannot be formatted
                                try {
                                    // For example, fields Systolic 120 and Diastolic 80 give
                                    // "Systolic : 120\nDiastolic : 80\n" before the last newline
                                    // is cut.
                                    noteDataString = noteDataString + xObject.optString("label") + " : " + AppUtils.formatNumberLocale(mActivityContext, xObject.optString("value")) + "\n";
                                } catch (Exception e) {
                                    noteDataString = noteDataString + xObject.optString("label") + " : " + xObject.optString("value") + "\n";
                                }

                                String key = xObject.optString("label").toLowerCase().replaceAll(" ", "_");
                                if (unitConfigObj.toString() != null) {
                                    String replaceKey = "";
                                    replaceKey = "22Feb2015 b JSON Object selected" + unitConfigObj.optJSONObject(xObject.optString("label").toLowerCase().replaceAll(" ", "_"));
                                    // Unit selection matches the type "2" branch: a unitConfigObj
                                    // lookup when valueSm is set, otherwise the tracker
                                    // definition's first field unit, with the last field's result
                                    // kept.
                                    if (valueSm.length() > 0) {
                                        System.out.println("TEM   2");
                                        individualTrackerLogModel.setDataUnit(AppUtils.getDosageTakenLabel(mActivityContext, unitConfigObj.optJSONObject(xObject.optString("label").toLowerCase().replaceAll(" ", "_")).optString(valueSm)));
                                    } else {
                                        System.out.println("TEM   3");
                                        individualTrackerLogModel.setDataUnit(AppUtils.getDosageTakenLabel(mActivityContext, trackerTypesResponseNoNulls.optJSONObject(itemNoteObj.optString("trackerName")).optJSONArray("fields").optJSONObject(0).optString("unit")));
                                    }
                                }
                            }
                            // Removes the final newline. An empty fields array leaves the string
                            // empty, substring throws, and the method returns null.
                            noteDataString = noteDataString.substring(0, noteDataString.length() - 1);
                            individualTrackerLogModel.setData(noteDataString);
                        }
                    } else {
                        if (AppUtils.hasValidJsonValue(itemNoteObj, "data")) {
                            individualTrackerLogModel.setData(itemNoteObj.optString("data"));
                        }
                        if (AppUtils.hasValidJsonValue(itemNoteObj, "creator")) {
                            JSONObject objectnt = itemNoteObj.optJSONObject("creator");
                            if (AppUtils.hasValidJsonValue(objectnt, "name")) {
                                individualTrackerLogModel.setCreatorName(objectnt.optString("name"));
                            }
                        }
                        individualTrackerLogModel.setViewType(2);
                    }
                }
            } else {
                // Entries that are not tracker entries only get a view type and note text. Note
                // type "2" gives view 2, note types "3" and "4" give view 30, and itemEntryType
                // "18" gives view 31. Any other combination keeps the common fields with no view
                // type set here.
                if (AppUtils.hasValidJsonValue(itemNoteObj, "itemEntryType")) {
                    if ("2".equalsIgnoreCase(itemNoteObj.optString("itemEntryType"))) {
                        if (AppUtils.hasValidJsonValue(itemNoteObj, "noteEntryType")) {
                            if ("2".equalsIgnoreCase(itemNoteObj.optString("noteEntryType"))) {
                                if (AppUtils.hasValidJsonValue(itemNoteObj, "note")) {
                                    individualTrackerLogModel.setData(itemNoteObj.optString("note"));
                                }
                                if (AppUtils.hasValidJsonValue(itemNoteObj, "creator")) {
                                    JSONObject objectnt = itemNoteObj.optJSONObject("creator");
                                    if (AppUtils.hasValidJsonValue(objectnt, "name")) {
                                        individualTrackerLogModel.setCreatorName(objectnt.optString("name"));
                                    }
                                }
                                individualTrackerLogModel.setViewType(2);
                            } else if ("3".equalsIgnoreCase(itemNoteObj.optString("noteEntryType")) || "4".equalsIgnoreCase(itemNoteObj.optString("noteEntryType"))) {
                                if (AppUtils.hasValidJsonValue(itemNoteObj, "note")) {
                                    individualTrackerLogModel.setData(itemNoteObj.optString("note"));
                                }
                                if (AppUtils.hasValidJsonValue(itemNoteObj, "creator")) {
                                    JSONObject objectnt = itemNoteObj.optJSONObject("creator");
                                    if (AppUtils.hasValidJsonValue(objectnt, "name")) {
                                        individualTrackerLogModel.setCreatorName(objectnt.optString("name"));
                                    }
                                }
                                individualTrackerLogModel.setViewType(30);
                            }

                        }
                    } else if ("18".equalsIgnoreCase(itemNoteObj.optString("itemEntryType"))) {
                        if (AppUtils.hasValidJsonValue(itemNoteObj, "note")) {
                            individualTrackerLogModel.setData(itemNoteObj.optString("note"));
                        }
                        if (AppUtils.hasValidJsonValue(itemNoteObj, "creator")) {
                            JSONObject objectnt = itemNoteObj.optJSONObject("creator");
                            if (AppUtils.hasValidJsonValue(objectnt, "name")) {
                                individualTrackerLogModel.setCreatorName(objectnt.optString("name"));
                            }
                        }
                        individualTrackerLogModel.setViewType(31);
                    }
                }
            }

            // The model is null only when a builder failed, and in that case execution falls
            // through to the null return.
            if (individualTrackerLogModel != null) {
                return individualTrackerLogModel;
            }
        } catch (Exception e) {
            // Any uncaught failure is printed and turns into a null result; callers must check for
            // null.
            e.printStackTrace();
        }

        return null;
    }
}
