package com.app.lszb.baidu;

public final class R {
}
