-- Stand-in data for mode HLBARCODE (database HG001, menu hlbarp01mActivity), part hl: the item master,
-- the bookings made by scanning item labels (production, purchase receipt, transfer-in from another site)
-- and the log of booked scans, with every query code and QueryCD of the hlbar* screens and hlbarrtnActivity.
-- A label is 30 characters: item code (6), department (6), lot date and serial (13), quantity (5).
-- Each scan sends the log row first (HR17 / HR27 / HR37), then the booking (HS17 / HS27 / HS37), which takes
-- that scan's log row back when it books nothing, so only booked scans stay logged; the screen then asks
-- for the booking's date (H003 / H004 / H006) to know whether it was booked, and for the reason
-- (H010 / H011 / H012) when it was not. The department picker (db2codef2, 0000 [HG001]) is part pickers'.
-- Not the company's data: plain invented rows for the tests. Format: stubs/server/README.md.

-- @schema
-- items: dlv_lot the delivery lot (MOQ), mitpdp the site that ships it
CREATE TABLE hl_prod (
  cd_pcode VARCHAR(6) PRIMARY KEY,
  cd_name VARCHAR(100),
  dlv_lot INT,
  mitpdp VARCHAR(10)
);
-- bookings: kind P production (HS17), B purchase receipt (HS27), T transfer-in (HS37, cd_rbarcode = the
-- label as the other site booked it)
CREATE TABLE hl_book (
  bk_id INT AUTO_INCREMENT PRIMARY KEY,
  kind VARCHAR(1),
  cd_barcode VARCHAR(40),
  cd_comp VARCHAR(20),
  sl_date VARCHAR(8),
  sl_tm VARCHAR(30),
  sl_user VARCHAR(20),
  sl_su INT,
  sl_dept VARCHAR(20),
  sl_indept VARCHAR(20),
  sl_outdept VARCHAR(20),
  sl_line VARCHAR(10),
  cd_rbarcode VARCHAR(40),
  sl_seq VARCHAR(10)
);
-- every booked scan (HR17 / HR27 / HR37), kind as above; sl_cancel Y once taken back in hlbarrtn (HR01-HR03)
CREATE TABLE hl_scan (
  sc_id INT AUTO_INCREMENT PRIMARY KEY,
  kind VARCHAR(1),
  cd_barcode VARCHAR(40),
  cd_comp VARCHAR(20),
  sl_date VARCHAR(8),
  sl_tm VARCHAR(30),
  sl_user VARCHAR(20),
  sl_su INT,
  sl_dept VARCHAR(20),
  sl_indept VARCHAR(20),
  sl_outdept VARCHAR(20),
  cd_rbarcode VARCHAR(40),
  sl_cancel VARCHAR(1),
  sl_seq VARCHAR(10)
);
INSERT INTO hl_prod VALUES
  ('H10001', '앵글 브래킷', 120, '00000001'),
  ('H10002', '고정 클램프', 50, '00000001'),
  ('H20001', '볼트 세트', 200, '00000002');
-- HL's own production department, whose labels hlbar02 books (HG001's db2codef2 lists it with the departments)
CREATE TABLE hl_dept (
  dept_code VARCHAR(10) PRIMARY KEY,
  dept_name VARCHAR(50)
);
INSERT INTO hl_dept VALUES ('100017', '가온공장');
-- labels the other sites booked, to be received here: from 누리 (hlbar04), 원주 (hlbar05), 부천 (hlbar06)
INSERT INTO hl_book (kind, cd_barcode, cd_comp, sl_date, sl_tm, sl_user, sl_su, sl_dept, sl_indept, sl_outdept, sl_line) VALUES
  ('P', 'H10001200011240110000000100120', 'HG002', '20240110', '2024-01-10 09:00:00', 'utest', 120, '200011', '200011', '00000001', 'line'),
  ('P', 'H10001200011240110000000400120', 'HG002', '20240110', '2024-01-10 09:10:00', 'utest', 120, '200011', '200011', '00000001', 'line'),
  ('P', 'H10002300021240112000000200050', 'HG003', '20240112', '2024-01-12 09:00:00', 'utest', 50, '300021', '300021', '00000001', 'line'),
  ('B', 'H20001400031240115000000300200', 'HG004', '20240115', '2024-01-15 09:00:00', 'utest', 200, '00000001', 'HG004-100017', '00000001', 'line');

-- @xml 0046
SELECT mitpdp AS MITPDP, dlv_lot AS DLV_LOT, cd_name AS CD_NAME FROM hl_prod WHERE cd_pcode = :1;

-- ---- production (hlbar02)

-- @xml 0016
-- the label's production booking of the day :2
SELECT cd_barcode AS CD_BARCODE FROM hl_book WHERE kind = 'P' AND cd_barcode = :1 AND sl_date = :2;

-- @xml H003
SELECT sl_date AS SL_DATE FROM hl_book WHERE kind = 'P' AND cd_barcode = :1;

-- @json HR17
INSERT INTO hl_scan (kind, cd_barcode, cd_comp, sl_date, sl_tm, sl_user, sl_su, sl_dept, sl_indept, sl_outdept, sl_cancel, sl_seq)
VALUES ('P', :cd_barcode, :cd_comp, :sl_date, :sl_tm, :sl_user, CAST(:sl_su AS INT), :sl_dept, :sl_indept, :sl_outdept, 'N', :seq);

-- @json HS17
-- a known item's label, once
INSERT INTO hl_book (kind, cd_barcode, cd_comp, sl_date, sl_tm, sl_user, sl_su, sl_dept, sl_indept, sl_outdept, sl_line, sl_seq)
SELECT 'P', :cd_barcode, :cd_comp, :sl_date, :sl_tm, :sl_user, CAST(:sl_su AS INT), :sl_dept, :sl_indept, :sl_outdept, :sl_line, :seq
FROM DUAL WHERE EXISTS (SELECT 1 FROM hl_prod WHERE cd_pcode = SUBSTRING(:cd_barcode, 1, 6))
  AND NOT EXISTS (SELECT 1 FROM hl_book WHERE kind = 'P' AND cd_barcode = :cd_barcode);
DELETE FROM hl_scan WHERE kind = 'P' AND cd_barcode = :cd_barcode AND sl_tm = :sl_tm AND sl_user = :sl_user
  AND NOT EXISTS (SELECT 1 FROM hl_book WHERE kind = 'P' AND sl_seq = :seq);

-- @xml H010
-- why the label :2 was not booked
SELECT CASE WHEN NOT EXISTS (SELECT 1 FROM hl_prod WHERE cd_pcode = SUBSTRING(:2, 1, 6))
            THEN '등록되지 않은 품목입니다.(' || SUBSTRING(:2, 1, 6) || ')'
            ELSE '생산 등록이 되지 않았습니다.(' || :2 || ')' END AS ST
FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM hl_book WHERE kind = 'P' AND cd_barcode = :2);

-- @xml HR13
-- the user's production scans of the day :1
SELECT cd_barcode AS CD_BARCODE, sl_user AS SL_USER FROM hl_scan
WHERE kind = 'P' AND sl_date = :1 AND sl_user = :2 AND sl_cancel = 'N' ORDER BY sc_id;

-- @xml HR03
-- takes the scan :3 back: its booking goes
UPDATE hl_scan SET sl_cancel = 'Y' WHERE kind = 'P' AND sl_date = :1 AND sl_user = :2 AND cd_barcode = :3;
DELETE FROM hl_book WHERE kind = 'P' AND sl_date = :1 AND sl_user = :2 AND cd_barcode = :3;

-- ---- purchase receipt (hlbar03)

-- @xml H002
SELECT cd_barcode AS CD_BARCODE FROM hl_book WHERE kind = 'B' AND cd_barcode = :1 AND sl_date = :2;

-- @xml H004
SELECT sl_date AS SL_DATE FROM hl_book WHERE kind = 'B' AND cd_barcode = :1;

-- @json HR27
INSERT INTO hl_scan (kind, cd_barcode, cd_comp, sl_date, sl_tm, sl_user, sl_su, sl_dept, sl_indept, sl_outdept, sl_cancel, sl_seq)
VALUES ('B', :cd_barcode, :cd_comp, :sl_date, :sl_tm, :sl_user, CAST(:sl_su AS INT), :sl_dept, :sl_indept, :sl_outdept, 'N', :seq);

-- @json HS27
INSERT INTO hl_book (kind, cd_barcode, cd_comp, sl_date, sl_tm, sl_user, sl_su, sl_dept, sl_indept, sl_outdept, sl_line, sl_seq)
SELECT 'B', :cd_barcode, :cd_comp, :sl_date, :sl_tm, :sl_user, CAST(:sl_su AS INT), :sl_dept, :sl_indept, :sl_outdept, :sl_line, :seq
FROM DUAL WHERE EXISTS (SELECT 1 FROM hl_prod WHERE cd_pcode = SUBSTRING(:cd_barcode, 1, 6))
  AND NOT EXISTS (SELECT 1 FROM hl_book WHERE kind = 'B' AND cd_barcode = :cd_barcode);
DELETE FROM hl_scan WHERE kind = 'B' AND cd_barcode = :cd_barcode AND sl_tm = :sl_tm AND sl_user = :sl_user
  AND NOT EXISTS (SELECT 1 FROM hl_book WHERE kind = 'B' AND sl_seq = :seq);

-- @xml H011
SELECT CASE WHEN NOT EXISTS (SELECT 1 FROM hl_prod WHERE cd_pcode = SUBSTRING(:2, 1, 6))
            THEN '등록되지 않은 품목입니다.(' || SUBSTRING(:2, 1, 6) || ')'
            ELSE '구매 입고가 되지 않았습니다.(' || :2 || ')' END AS ST
FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM hl_book WHERE kind = 'B' AND cd_barcode = :2);

-- @xml HR12
SELECT cd_barcode AS CD_BARCODE, sl_user AS SL_USER FROM hl_scan
WHERE kind = 'B' AND sl_date = :1 AND sl_user = :2 AND sl_cancel = 'N' ORDER BY sc_id;

-- @xml HR02
UPDATE hl_scan SET sl_cancel = 'Y' WHERE kind = 'B' AND sl_date = :1 AND sl_user = :2 AND cd_barcode = :3;
DELETE FROM hl_book WHERE kind = 'B' AND sl_date = :1 AND sl_user = :2 AND cd_barcode = :3;

-- ---- transfer-in from another site (hlbar04 / hlbar05 / hlbar06)

-- @xml H006
SELECT sl_date AS SL_DATE FROM hl_book WHERE kind = 'T' AND cd_barcode = :1;

-- @xml H007
SELECT cd_barcode AS CD_BARCODE FROM hl_book WHERE kind = 'T' AND cd_barcode = :1 AND sl_date = :2;

-- @xml H009|H019
-- the label as the other site booked it (H009 for 누리, H019 for 원주 and 부천): its department and quantity
SELECT sl_indept AS SL_INDEPT, sl_su AS SL_SU FROM hl_book WHERE kind IN ('P', 'B') AND cd_barcode = :1;

-- @json HR37
INSERT INTO hl_scan (kind, cd_barcode, cd_comp, sl_date, sl_tm, sl_user, sl_su, sl_dept, sl_indept, sl_outdept, cd_rbarcode, sl_cancel, sl_seq)
VALUES ('T', :cd_barcode, :cd_comp, :sl_date, :sl_tm, :sl_user, CAST(:sl_su AS INT), :sl_dept, :sl_indept, :sl_outdept, :cd_rbarcode, 'N', :seq);

-- @json HS37
-- a label the other site booked, once
INSERT INTO hl_book (kind, cd_barcode, cd_comp, sl_date, sl_tm, sl_user, sl_su, sl_dept, sl_indept, sl_outdept, sl_line, cd_rbarcode, sl_seq)
SELECT 'T', :cd_barcode, :cd_comp, :sl_date, :sl_tm, :sl_user, CAST(:sl_su AS INT), :sl_dept, :sl_indept, :sl_outdept, :sl_line, :cd_rbarcode, :seq
FROM DUAL WHERE EXISTS (SELECT 1 FROM hl_book WHERE kind IN ('P', 'B') AND cd_barcode = :cd_rbarcode)
  AND NOT EXISTS (SELECT 1 FROM hl_book WHERE kind = 'T' AND cd_barcode = :cd_barcode);
DELETE FROM hl_scan WHERE kind = 'T' AND cd_barcode = :cd_barcode AND sl_tm = :sl_tm AND sl_user = :sl_user
  AND NOT EXISTS (SELECT 1 FROM hl_book WHERE kind = 'T' AND sl_seq = :seq);

-- @xml H012
SELECT CASE WHEN NOT EXISTS (SELECT 1 FROM hl_prod WHERE cd_pcode = SUBSTRING(:2, 1, 6))
            THEN '등록되지 않은 품목입니다.(' || SUBSTRING(:2, 1, 6) || ')'
            ELSE '이체 입고가 되지 않았습니다.(' || :2 || ')' END AS ST
FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM hl_book WHERE kind = 'T' AND cd_barcode = :2);

-- @xml HR11
SELECT cd_barcode AS CD_BARCODE, sl_user AS SL_USER FROM hl_scan
WHERE kind = 'T' AND sl_date = :1 AND sl_user = :2 AND sl_cancel = 'N' ORDER BY sc_id;

-- @xml HR01
UPDATE hl_scan SET sl_cancel = 'Y' WHERE kind = 'T' AND sl_date = :1 AND sl_user = :2 AND cd_barcode = :3;
DELETE FROM hl_book WHERE kind = 'T' AND sl_date = :1 AND sl_user = :2 AND cd_barcode = :3;
