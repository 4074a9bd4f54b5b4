package com.brataren.photodance.net.base

import java.io.Serializable

/**
 * @Description 创建一个通用的基本json数据结构类
 */
data class BaseJson<T>(val Header: Header, val Content: T) : Serializable
