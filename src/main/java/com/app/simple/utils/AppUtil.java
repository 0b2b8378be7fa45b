package com.app.simple.utils;

import com.arialyy.aria.core.common.AbsEntity;

public class AppUtil {

    // A download entity can be acted on only once Aria has stored it (it then has an id).
    public static boolean chekEntityValid(AbsEntity entity) {
        // An id of -1 marks an entity not yet stored; null is invalid as well.
        return entity != null && entity.getId() != -1;
    }
}
