/*
 * Builds a string-to-string form parameter map through chained with() calls. The String and
 * Integer overloads skip null, so no key is added for it, while the int overload always stores its
 * decimal text.
 */
package com.galvelor.publicexpress.network;

import java.util.HashMap;

/**
 * 请求参数表，可链式添加：new PostParams().with("orderId", id).with("page", 1)。
 * <p>
 * 值为 null 的参数不放进表里（Volley 编码表单时不接受 null 值），服务器按缺省处理。
 */
public class PostParams extends HashMap<String, String> {

    public PostParams with(String key, String value) {
        if (value != null) {
            put(key, value);
        }
        return this;
    }

    public PostParams with(String key, int value) {
        // For example, with("page", 1) stores "1"; put overwrites an earlier value under the same
        // key.
        put(key, String.valueOf(value));
        return this;
    }

    public PostParams with(String key, Integer value) {
        if (value != null) {
            put(key, String.valueOf(value));
        }
        return this;
    }
}
