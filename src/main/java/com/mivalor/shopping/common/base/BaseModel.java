package com.mivalor.shopping.common.base;

/**
 * A marker type with no methods, so any class can serve as a model.
 */
public interface BaseModel {
//    base mvp模式
//        V：代表 UI 界面，比如某一个 Activity 和 Fragment。
//        M：代表数据源，可以是联网数据（网络接口），也可以是本地数据（数据库），还可以是应用类数据（Application）。
//        P：作为 M 和 V 通信的桥梁，负责业务处理，控制 M 和 V 的调用协同工作。

}
