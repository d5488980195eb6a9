/*
 * Converts doodle actions to and from the string form produced and parsed by a DoodleEngine, and
 * forwards locally generated actions to the callback. To build a string, stringFromDoodleAction
 * packs the action type, user, page, brush and per-type content into a JSON parameter string. It
 * hands that string and the interval points to an engine action handle, prints the handle and
 * deletes it. doodleActionFromString reverses this: it parses a handle, rebuilds a JCDoodleAction
 * from the JSON parameters and, for types 260 and 261, from the engine's point paths. A
 * successfully built action also goes to the bound interactor if that object is still reachable.
 */
package com.zenrimex.cloud;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class JCDoodleImpl extends JCDoodle {
    /**
     * Set once in the constructor and cleared by destroyObj; generateDoodleAction dereferences it
     * directly.
     */
    private JCDoodleCallback mDoodleCallback;
    /**
     * Stays null until bindDoodleInteractor is called. Because the reference is weak, the
     * interactor can be collected; received actions are then only returned, not delivered.
     */
    private WeakReference<JCDoodleInteractor> mDoodleInteractorRef;
    /**
     * Owner of the numeric action handles; each handle created or parsed here is passed to
     * deleteAction before the method ends.
     */
    private DoodleEngine mDoodleEngine;

    /**
     * Both arguments are required, and a null one throws RuntimeException before any field is set.
     */
    JCDoodleImpl(JCDoodleCallback doodleCallback, DoodleEngine doodleEngine) {
        if (doodleCallback == null) {
            throw new RuntimeException("doodleCallback cannot be null!");
        }
        if (doodleEngine == null) {
            throw new RuntimeException("doodleEngine cannot be null!");
        }
        mDoodleCallback = doodleCallback;
        mDoodleEngine = doodleEngine;
    }

    @Override
    protected void destroyObj() {
        mDoodleCallback = null;
    }

    @Override
    public void bindDoodleInteractor(JCDoodleInteractor interactor) {
        if (interactor == null) {
            throw new RuntimeException("interactor cannot be null!");
        }

        // Binding again replaces the earlier reference, so only the most recent interactor is
        // notified.
        mDoodleInteractorRef = new WeakReference<>(interactor);
    }


    @Override
    public void generateDoodleAction(JCDoodleAction doodleAction) {
        if (doodleAction == null) {
            throw new RuntimeException("doodleAction cannot be null!");
        }
        // No conversion happens here: the callback receives the same action object that was passed
        // in.
        mDoodleCallback.onDoodleActionGenerated(doodleAction);
    }

    @Override
    public String stringFromDoodleAction(JCDoodleAction doodleAction) {
        if (doodleAction == null) {
            throw new RuntimeException("doodleAction cannot be null!");
        }
        int actionType = doodleAction.getActionType();
        // 255: action type not set
        if (actionType == 255) {
            throw new RuntimeException("please set actionType and other parameters first!");
        }

        // If a put throws JSONException, the catch below only prints it, and whatever was filled
        // in so far is still sent to the engine.
        JSONObject actionInfo = new JSONObject();
        try {
            actionInfo.put("MtcDoodleActionTypeKey", actionType);
            // The user key is written only when the id is non-empty; doodleActionFromString then
            // reads an empty id.
            if (!TextUtils.isEmpty(doodleAction.getUserId())) {
                actionInfo.put("MtcDoodleUserUriKey", doodleAction.getUserId());
            }
            actionInfo.put("MtcDoodlePageIdKey", doodleAction.getPageId());
            // brush info
            JSONObject brushInfo = new JSONObject();
            // A transparent color or a width of 0 or less leaves the key out entirely. On the
            // reading side, a missing key gives a transparent color or a width of 0.
            if (doodleAction.getPaintColor() != Color.TRANSPARENT) {
                brushInfo.put("MtcDoodleColorKey", doodleAction.getPaintColor());
            }
            if (doodleAction.getPaintStrokeWidth() > 0) {
                brushInfo.put("MtcDoodleWidthKey", doodleAction.getPaintStrokeWidth());
            }
            actionInfo.put("MtcDoodleBrushKey", brushInfo);
            // content info
            JSONObject contentInfo = new JSONObject();
            // Sticker content is encoded twice. The sticker fields become a JSON string inside
            // contentInfo, which itself is stored as a string under the content key, so the reader
            // has to tokenize three levels.
            if (actionType == 262) {
                JSONObject stickerContent = new JSONObject();
                stickerContent.put("emoji_unicode", doodleAction.getStickerUnicode());
                stickerContent.put("name", doodleAction.getStickerName());
                stickerContent.put("x", doodleAction.getX());
                stickerContent.put("y", doodleAction.getY());
                stickerContent.put("width", doodleAction.getWidth());
                stickerContent.put("height", doodleAction.getHeight());
                stickerContent.put("rotate", doodleAction.getRotate());

                contentInfo.put("sticker_content", stickerContent.toString());
                contentInfo.put("sticker_user_define", doodleAction.getUserDefine());
                actionInfo.put("MtcDoodleContentKey", contentInfo.toString());

            } else if (actionType == 268
                    || actionType == 269
                    || actionType == 270) {
                JSONObject shapeContent = new JSONObject();
                shapeContent.put("x", doodleAction.getX());
                shapeContent.put("y", doodleAction.getY());
                shapeContent.put("width", doodleAction.getWidth());
                shapeContent.put("height", doodleAction.getHeight());
                shapeContent.put("rotate", doodleAction.getRotate());
                if (actionType == 270) {
                    shapeContent.put("end_x", doodleAction.getEndX());
                    shapeContent.put("end_y", doodleAction.getEndY());
                }
                contentInfo.put("shape_content", shapeContent.toString());
                actionInfo.put("MtcDoodleContentKey", contentInfo.toString());
            } else if (actionType == 267) {
                // Text content stores position, rotation, text and size but no width or height.
                JSONObject textContent = new JSONObject();
                textContent.put("x", doodleAction.getX());
                textContent.put("y", doodleAction.getY());
                textContent.put("rotate", doodleAction.getRotate());
                textContent.put("text", doodleAction.getText());
                textContent.put("text_size", doodleAction.getTextSize());

                contentInfo.put("text_content", textContent.toString());
                actionInfo.put("MtcDoodleContentKey", contentInfo.toString());
            } else {
                // For any other type, the user-define string is sent as the raw content value. An
                // empty one omits the key, and the reader's optString then yields an empty string.
                if (!TextUtils.isEmpty(doodleAction.getUserDefine())) {
                    actionInfo.put("MtcDoodleContentKey", doodleAction.getUserDefine());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The handle is released by deleteAction only after printAction has read it back as a
        // string.
        long action = mDoodleEngine.createAction();
        mDoodleEngine.setActionParms(action, actionInfo.toString());
        // Each inner list holds three strings: element 0 is parsed as an int and passed last, and
        // elements 1 and 2 are the x and y floats. For example, ["3","10.5","20"] becomes
        // addActionPosition(action, 10.5f, 20f, 3).
        List<List<String>> intervalPointList = doodleAction.getIntervalPointList();

        if (intervalPointList != null && !intervalPointList.isEmpty()) {
            for (List<String> s : intervalPointList) {
                mDoodleEngine.addActionPosition(action, Float.valueOf(s.get(1)), Float.valueOf(s.get(2)), Integer.valueOf(s.get(0)));
            }
        }

        // The returned string is the engine's serialization of the handle, with the JSON
        // parameters and points included; the log line shows both.
        String string = mDoodleEngine.printAction(action);
        Log.d("Doodle", "stringFromDoodleAction: " + string + " parms:" + actionInfo.toString());

        mDoodleEngine.deleteAction(action);
        return string;
    }

    @Override
    public JCDoodleAction doodleActionFromString(String doodleActionData) {
        // TextUtils.isEmpty rejects both null and "", so an empty payload never reaches
        // parseAction.
        if (TextUtils.isEmpty(doodleActionData)) {
            throw new RuntimeException("doodleActionData cannot be null!");
        }

        long action = mDoodleEngine.parseAction(doodleActionData);
        try {
            String actionInfo = mDoodleEngine.getActionParms(action);

            JSONObject json = (JSONObject) new JSONTokener(actionInfo).nextValue();
            Log.d("Doodle", "stringFromDoodleAction: " + doodleActionData + " actionInfo:" + actionInfo);
            // The type and page keys use getInt, so if either is missing a JSONException is thrown
            // and the method returns null. The user key is optional and comes back as "" when
            // absent.
            int actionType = json.getInt("MtcDoodleActionTypeKey");
            JCDoodleAction.Builder builder = new JCDoodleAction.Builder(actionType);
            builder.pageId(json.getInt("MtcDoodlePageIdKey"));
            builder.userId(json.optString("MtcDoodleUserUriKey"));
            // brush info
            JSONObject brushInfo = json.getJSONObject("MtcDoodleBrushKey");
            // These defaults match what the writer omits: a missing width gives 0 and a missing
            // color gives Color.TRANSPARENT.
            builder.paintStrokeWidth((float) brushInfo.optDouble("MtcDoodleWidthKey", 0));
            builder.paintColor(brushInfo.optInt("MtcDoodleColorKey", Color.TRANSPARENT));

            switch (actionType) {
                case 260:
                case 261: {
                    // Freehand points come from the engine rather than the JSON parameters. Each
                    // array entry is itself an array whose first three strings are passed in order
                    // to addActionPoint.
                    String paths = mDoodleEngine.getActionPath(action);
                    JSONArray array = new JSONArray(paths);
                    for (int i = 0; i < array.length(); i++) {
                        Object o = array.get(i);
                        JSONArray path = (JSONArray) o;
                        builder.addActionPoint(path.getString(0), path.getString(1), path.getString(2));
                    }
                    break;
                }
                case 262: {
                    String contentInfo = json.optString("MtcDoodleContentKey");
                    if (!TextUtils.isEmpty(contentInfo)) {
                        // The content value is a JSON object held as a string, and its
                        // sticker_content entry is a further string that must be tokenized again.
                        JSONObject jsonObject = (JSONObject) new JSONTokener(contentInfo).nextValue();

                        String stickerInfo = jsonObject.optString("sticker_content");
                        JSONObject stickerJSON = (JSONObject) new JSONTokener(stickerInfo).nextValue();

                        builder.stickerUnicode(stickerJSON.optString("emoji_unicode"));
                        builder.stickerName(stickerJSON.optString("name"));
                        // Coordinates are effectively required: optString gives "" for a missing
                        // key, and Float.parseFloat("") throws NumberFormatException. That
                        // exception is not a JSONException, so it passes the catch, although the
                        // finally block still deletes the handle.
                        builder.x(Float.parseFloat(stickerJSON.optString("x")));
                        builder.y(Float.parseFloat(stickerJSON.optString("y")));
                        builder.width(Float.parseFloat(stickerJSON.optString("width")));
                        builder.height(Float.parseFloat(stickerJSON.optString("height")));
                        // optInt falls back to 0 when rotate is absent or not numeric.
                        builder.rotate(stickerJSON.optInt("rotate"));
                        builder.userDefine(jsonObject.optString("sticker_user_define"));
                    }
                    break;
                }
                case 267: {
                    String contentInfo = json.optString("MtcDoodleContentKey");
                    if (!TextUtils.isEmpty(contentInfo)) {
                        JSONObject jsonObject = (JSONObject) new JSONTokener(contentInfo).nextValue();
                        String textInfo = jsonObject.optString("text_content");
                        JSONObject textJSON = (JSONObject) new JSONTokener(textInfo).nextValue();

                        // Text content uses the same double-string nesting as stickers, with
                        // text_content as the inner string.
                        builder.x(Float.parseFloat(textJSON.optString("x")));
                        builder.y(Float.parseFloat(textJSON.optString("y")));
                        builder.y(Float.parseFloat(textJSON.optString("y")));
                        builder.text(textJSON.optString("text"));
                        builder.textSize(Float.parseFloat(textJSON.optString("text_size")));
                        builder.rotate(textJSON.optInt("rotate"));
                    }
                    break;
                }
                case 268:
                case 269:
                case 270: {
                    String contentInfo = json.optString("MtcDoodleContentKey");
                    if (!TextUtils.isEmpty(contentInfo)) {
                        JSONObject jsonObject = (JSONObject) new JSONTokener(contentInfo).nextValue();
                        String shapeInfo = jsonObject.optString("shape_content");
                        JSONObject shapeJSON = (JSONObject) new JSONTokener(shapeInfo).nextValue();

                        builder.x(Float.parseFloat(shapeJSON.optString("x")));
                        builder.y(Float.parseFloat(shapeJSON.optString("y")));
                        // End coordinates are read only for type 270, mirroring the writer, which
                        // stores them only for that type.
                        if (actionType == 270) {
                            builder.endX(Float.parseFloat(shapeJSON.optString("end_x")));
                            builder.endY(Float.parseFloat(shapeJSON.optString("end_y")));
                        }
                        builder.width(Float.parseFloat(shapeJSON.optString("width")));
                        builder.height(Float.parseFloat(shapeJSON.optString("height")));
                        builder.rotate(shapeJSON.optInt("rotate"));
                    }
                    break;
                }
                default: {
                    // Unlisted types keep their content as a user-define string; if the key is
                    // absent it becomes "".
                    builder.userDefine(json.optString("MtcDoodleContentKey"));
                    break;
                }
            }
            JCDoodleAction doodleAction = builder.build();

            // The interactor is called synchronously before returning, and only after a successful
            // build.
            JCDoodleInteractor interactor = getDoodleInteractor();
            if (interactor != null) {
                interactor.onDoodleReceived(doodleAction);
            }
            return doodleAction;
        } catch (JSONException e) {
            e.printStackTrace();
            // Null is returned only for JSON errors. The finally block deletes the parsed handle
            // on success, on this path and on any other exception.
            return null;
        } finally {
            mDoodleEngine.deleteAction(action);
        }
    }

    /**
     * The field is read once into a local, so the null check and get() use the same reference even
     * if bindDoodleInteractor runs in between. The result is null if nothing was bound or the
     * interactor was collected.
     */
    private JCDoodleInteractor getDoodleInteractor() {
        WeakReference<JCDoodleInteractor> interactorRef = mDoodleInteractorRef;
        if (interactorRef != null) {
            return interactorRef.get();
        }
        return null;
    }
}
